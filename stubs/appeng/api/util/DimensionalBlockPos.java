// Stand-in for appeng's position in a level.
package appeng.api.util;

import net.minecraft.world.level.block.entity.BlockEntity;

public class DimensionalBlockPos {
    public DimensionalBlockPos(BlockEntity entity) {}
}
