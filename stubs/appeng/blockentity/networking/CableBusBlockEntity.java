// Stand-in for appeng's cable bus: a cable (side null) and parts by side.
package appeng.blockentity.networking;

import appeng.api.networking.GridHelper;
import appeng.api.networking.IGridNode;
import appeng.api.networking.IGridNodeListener;
import appeng.api.networking.IManagedGridNode;
import appeng.api.parts.IPart;
import appeng.api.parts.IPartHost;
import appeng.api.parts.IPartItem;
import appeng.api.parts.SelectedPart;
import appeng.util.SettingsFrom;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.phys.Vec3;

public class CableBusBlockEntity extends BlockEntity implements IPartHost {
    private final Map<Direction, IPart> parts = new HashMap<>();
    public int saves;
    public int updates;

    public CableBusBlockEntity(Level level, BlockPos pos) {
        super(level, pos);
        IManagedGridNode cable = GridHelper.createManagedNode(this, new IGridNodeListener<>() {});
        cable.create(level, pos);
        parts.put(null, new IPart() {
            public IGridNode getGridNode() { return cable.getNode(); }
        });
    }

    public IPart addPart(ItemStack stack, Direction side, Player player) {
        var part = ((IPartItem<?>) stack.getItem()).createPart();
        parts.put(side, part);
        part.setPartHostInfo(side, this, this);
        part.onPlacement(player);
        if (stack.get(DataComponents.CUSTOM_DATA) != null) part.importSettings(SettingsFrom.DISMANTLE_ITEM, stack.getComponents(), player);
        part.addToWorld();
        GridHelper.createConnection(part.getGridNode(), parts.get(null).getGridNode());
        return part;
    }

    public IPart getPart(Direction side) { return parts.get(side); }

    public void removePart(IPart part) {
        if (parts.values().remove(part)) part.removeFromWorld();
    }

    public void cleanup() {
        if (parts.isEmpty()) getLevel().removeBlockEntity(getBlockPos());
    }

    /**
     * Both only count calls here, while in AE2 they ask for the block entity to be saved and for
     * its state to be sent to clients.
     */
    public void markForSave() { saves++; }
    public void markForUpdate() { updates++; }

    public SelectedPart selectPartWorld(Vec3 point) {
        var pos = getBlockPos();
        double x = (point.x() - pos.x()) * 16, y = (point.y() - pos.y()) * 16, z = (point.z() - pos.z()) * 16;
        for (var entry : parts.entrySet()) {
            if (entry.getKey() == null) continue;
            var local = switch (entry.getKey()) {
                case DOWN -> new double[] {x, z, 16 - y};
                case UP -> new double[] {x, z, y};
                case NORTH -> new double[] {x, y, 16 - z};
                case SOUTH -> new double[] {x, y, z};
                case WEST -> new double[] {z, y, 16 - x};
                case EAST -> new double[] {z, y, x};
            };
            var hit = new boolean[1];
            entry.getValue().getBoxes((x1, y1, z1, x2, y2, z2) -> hit[0] |= local[0] >= x1 && local[0] <= x2
                    && local[1] >= y1 && local[1] <= y2 && local[2] >= z1 && local[2] <= z2);
            if (hit[0]) return new SelectedPart(entry.getValue());
        }
        return new SelectedPart(parts.get(null));
    }
}
