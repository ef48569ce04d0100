// Stand-in for Minecraft's block entity.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

public class BlockEntity {
    private final Level level;
    private final BlockPos pos;
    private boolean removed;

    public BlockEntity(Level level, BlockPos pos) {
        this.level = level;
        this.pos = pos;
        // Joins the level as soon as it is built; Minecraft adds block entities to the level
        // separately.
        level.setBlockEntity(this);
    }

    public Level getLevel() { return level; }
    public BlockPos getBlockPos() { return pos; }
    public boolean isRemoved() { return removed; }
    public void setRemoved() { removed = true; }
}
