// Stand-in for Minecraft's hit result; a plain one is a miss.
package net.minecraft.world.phys;

public class HitResult {
    private final Vec3 location;

    public HitResult(Vec3 location) { this.location = location; }
    public Vec3 getLocation() { return location; }
}
