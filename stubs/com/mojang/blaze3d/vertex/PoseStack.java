// Stand-in for Minecraft's pose stack: 2D translate and scale only.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

public class PoseStack {
    private final Deque<float[]> stack = new ArrayDeque<>();
    private float[] pose = {0, 0, 1, 1};

    public void pushPose() { stack.push(pose.clone()); }
    public void popPose() { pose = stack.pop(); }

    public void translate(float x, float y, float z) {
        pose[0] += pose[2] * x;
        pose[1] += pose[3] * y;
    }

    public void scale(float x, float y, float z) {
        pose[2] *= x;
        pose[3] *= y;
    }

    /**
     * Only in this stub; Minecraft's PoseStack gives a pose matrix instead.
     */
    public float x(float x) { return pose[0] + pose[2] * x; }
    public float y(float y) { return pose[1] + pose[3] * y; }
}
