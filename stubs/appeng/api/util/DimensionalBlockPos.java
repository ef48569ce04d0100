// Stand-in for appeng's position in a level.
package appeng.api.util;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;

public record DimensionalBlockPos(Level level, BlockPos pos) {
    public DimensionalBlockPos(BlockEntity entity) { this(entity.getLevel(), entity.getBlockPos()); }
}
