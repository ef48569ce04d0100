// Stand-in for Minecraft's level.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;

public class Level {
    public static final ResourceKey<Level> OVERWORLD = ResourceKey.create(Registries.DIMENSION, ResourceLocation.fromNamespaceAndPath("minecraft", "overworld"));
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    public final List<ItemStack> drops = new ArrayList<>();
    private final boolean clientSide;

    public Level(boolean clientSide) { this.clientSide = clientSide; }
    /**
     * Every level reports the overworld here; Minecraft returns the level's own dimension.
     */
    public ResourceKey<Level> dimension() { return OVERWORLD; }
    public boolean isClientSide() { return clientSide; }
    /**
     * Always the empty access here; Minecraft returns the world's loaded registries.
     */
    public RegistryAccess registryAccess() { return RegistryAccess.EMPTY; }
    public BlockEntity getBlockEntity(BlockPos pos) { return blockEntities.get(pos); }
    public void setBlockEntity(BlockEntity entity) { blockEntities.put(entity.getBlockPos(), entity); }

    public void removeBlockEntity(BlockPos pos) {
        var entity = blockEntities.remove(pos);
        if (entity != null) entity.setRemoved();
    }
}
