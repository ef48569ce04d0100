// Stand-in for Minecraft's GUI drawing: it records what would be drawn.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

public class GuiGraphics {
    public record Drawn(float x, float y, int color, String text, ItemStack item) {}
    public final List<Drawn> drawn = new ArrayList<>();
    private final PoseStack pose = new PoseStack();

    public PoseStack pose() { return pose; }
    private void add(int x, int y, int color, String text, ItemStack item) { drawn.add(new Drawn(pose.x(x), pose.y(y), color, text, item)); }

    /**
     * Only the first corner and the color are recorded, so the fill's size is lost.
     */
    public void fill(int x1, int y1, int x2, int y2, int color) { add(x1, y1, color, null, null); }
    public void renderItem(ItemStack stack, int x, int y) { add(x, y, 0, null, stack); }

    public int drawString(Font font, String text, int x, int y, int color, boolean shadow) {
        add(x, y, color, text, null);
        return x + font.width(text);
    }

    public int drawString(Font font, Component text, int x, int y, int color, boolean shadow) {
        return drawString(font, text.getString(), x, y, color, shadow);
    }
}
