package com.zaldavo.mesubnetbus;

import appeng.api.config.Actionable;
import appeng.api.networking.GridHelper;
import appeng.api.networking.IGridNodeListener;
import appeng.api.networking.IManagedGridNode;
import appeng.api.storage.IStorageProvider;
import appeng.api.storage.MEStorage;
import appeng.blockentity.networking.CableBusBlockEntity;
import appeng.me.storage.CellInventory;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.server.ServerStoppedEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

/**
 * The game's part for the tests: network A is a cable bus host, network B the powered block south
 * of it with its own storage cell.
 */
final class World {
    final Level level = new Level(false);
    final ServerPlayer player = new ServerPlayer(level);
    final CableBusBlockEntity host = new CableBusBlockEntity(level, new BlockPos(0, 0, 0));
    final CellInventory cellB = new CellInventory();
    final IManagedGridNode b = node(new BlockPos(0, 0, 1), cellB);

    World() throws Exception { this(100); }

    World(double power) throws Exception {
        ModLoader.load(SubnetBusMod.class);
        NeoForge.EVENT_BUS.post(new ServerStoppedEvent());
        b.getGrid().getEnergyService().injectPower(power, Actionable.MODULATE);
    }

    IManagedGridNode node(BlockPos pos, MEStorage cell) {
        var node = GridHelper.createManagedNode(this, new IGridNodeListener<>() {})
                .setInWorldNode(true).setExposedOnSides(EnumSet.allOf(Direction.class));
        if (cell != null) node.addService(IStorageProvider.class, mounts -> mounts.mount(cell, 0));
        node.create(level, pos);
        return node;
    }

    SubnetPart place(ItemStack stack, Direction side) {
        var part = (SubnetPart) host.addPart(stack, side, player);
        tick();
        return part;
    }

    SubnetPart place() { return place(new ItemStack(SubnetBusMod.ITEM.get()), Direction.SOUTH); }

    static void tick() { NeoForge.EVENT_BUS.post(new ServerTickEvent.Post()); }

    MEStorage a() { return host.getPart(null).getGridNode().getGrid().getStorageService().getInventory(); }
}
