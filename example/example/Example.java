/*
 * Builds network A as a cable bus host at the origin and network B as a powered node one block
 * south whose cell holds 16 stone. It then puts the bus on the host's south face and posts one
 * server tick before reading the bus's status. Last, it inserts five diamonds through A and prints
 * both B's cell and A's listing, so the output shows items crossing the bus in its default mode.
 */
package example;

import appeng.api.config.Actionable;
import appeng.api.networking.GridHelper;
import appeng.api.networking.IGridNodeListener;
import appeng.api.stacks.AEItemKey;
import appeng.api.stacks.KeyCounter;
import appeng.api.storage.IStorageProvider;
import appeng.blockentity.networking.CableBusBlockEntity;
import appeng.me.storage.CellInventory;

import com.zaldavo.mesubnetbus.SubnetBusMod;
import com.zaldavo.mesubnetbus.SubnetPart;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

// Does the game's part: loads the mod, joins network A to network B with a bus and moves items.
public final class Example {
    public static void main(String[] args) throws Exception {
        ModLoader.load(SubnetBusMod.class);
        var level = new Level(false);
        var host = new CableBusBlockEntity(level, new BlockPos(0, 0, 0));
        var diamond = AEItemKey.of(Items.DIAMOND);
        var stone = AEItemKey.of(Items.STONE);
        var cellB = new CellInventory();
        // B's stone exists before the bus does, so A can list it only through the bus.
        cellB.insert(stone, 16, Actionable.MODULATE, null);
        var b = GridHelper.createManagedNode(level, new IGridNodeListener<>() {}).setInWorldNode(true)
                .setExposedOnSides(EnumSet.allOf(Direction.class))
                .addService(IStorageProvider.class, mounts -> mounts.mount(cellB, 0));
        b.create(level, new BlockPos(0, 0, 1));
        // Without this power the bus would report no_power instead of ready.
        b.getGrid().getEnergyService().injectPower(1000, Actionable.MODULATE);
        var stack = new ItemStack(SubnetBusMod.ITEM.get());
        // addPart builds the part from the stack's item, so the result is cast to the mod's part
        // type.
        var bus = (SubnetPart) host.addPart(stack, Direction.SOUTH, new ServerPlayer(level));
        NeoForge.EVENT_BUS.post(new ServerTickEvent.Post());
        System.out.println(stack.getHoverName().getString() + ": " + Component.translatable("status.me_subnet_bus." + bus.status).getString());
        // The cable on the null side is network A's node, and A has no storage of its own.
        var a = host.getPart(null).getGridNode().getGrid().getStorageService().getInventory();
        // In the default mode all five diamonds land in cellB, so both printed lines should read 5
        // diamond and 16 stone.
        a.insert(diamond, 5, Actionable.MODULATE, null);
        var listed = new KeyCounter();
        a.getAvailableStacks(listed);
        System.out.printf("B's cell: %d diamond, %d stone%n", cellB.stored.get(diamond), cellB.stored.get(stone));
        System.out.printf("A lists: %d diamond, %d stone%n", listed.get(diamond), listed.get(stone));
    }
}
