// Stand-in for appeng's managed grid node.
package appeng.api.networking;

import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;

public interface IManagedGridNode {
    IManagedGridNode setTagName(String name);
    IManagedGridNode setVisualRepresentation(ItemLike item);
    IManagedGridNode setIdlePowerUsage(double usage);
    IManagedGridNode setInWorldNode(boolean inWorld);
    IManagedGridNode setExposedOnSides(Set<Direction> sides);
    IManagedGridNode setFlags(GridFlags... flags);
    <T> IManagedGridNode addService(Class<T> type, T service);
    void setOwningPlayer(Player player);
    void saveToNBT(CompoundTag tag);
    void loadFromNBT(CompoundTag tag);
    void create(Level level, BlockPos pos);
    void destroy();
    IGridNode getNode();
    IGrid getGrid();
    boolean isPowered();
    boolean isActive();
}
