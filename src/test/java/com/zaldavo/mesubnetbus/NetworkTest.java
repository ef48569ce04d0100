package com.zaldavo.mesubnetbus;

import static appeng.api.config.Actionable.MODULATE;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import appeng.api.networking.GridFlags;
import appeng.api.networking.GridHelper;
import appeng.api.stacks.AEItemKey;
import appeng.api.stacks.KeyCounter;
import appeng.api.storage.MEStorage;
import appeng.me.storage.CellInventory;

import com.zaldavo.mesubnetbus.core.ExposureGraph;
import com.zaldavo.mesubnetbus.core.ExposureGraph.Result;
import com.zaldavo.mesubnetbus.core.Mode;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.component.DataComponentMap;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.server.ServerStoppedEvent;

import org.junit.jupiter.api.Test;

class NetworkTest {
    static final AEItemKey DIAMOND = AEItemKey.of(Items.DIAMOND);
    static final AEItemKey STONE = AEItemKey.of(Items.STONE);

    static long listed(MEStorage storage, AEItemKey key) {
        var out = new KeyCounter();
        storage.getAvailableStacks(out);
        return out.get(key);
    }

    static void configure(SubnetPart part, Mode mode, boolean reversed, int priority, boolean exclude, AEItemKey... filters) {
        part.configure(mode, reversed, priority, exclude, List.of(filters));
        World.tick();
    }

    /** Gives network A a storage cell of its own, at priority 0. */
    static CellInventory cellA(World world) {
        var cell = new CellInventory();
        GridHelper.createConnection(world.host.getPart(null).getGridNode(), world.node(new BlockPos(9, 9, 9), cell).getNode());
        return cell;
    }

    @Test
    void placedBusJoinsBothNetworks() throws Exception {
        var world = new World();
        var settings = new CompoundTag();
        settings.putInt("Mode", Mode.EXTRACT.ordinal());
        settings.putInt("Priority", 7);
        var stack = new ItemStack(SubnetBusMod.ITEM.get());
        stack.applyComponents(DataComponentMap.builder().set(DataComponents.CUSTOM_DATA, CustomData.of(settings)).build());
        var part = world.place(stack, Direction.SOUTH);
        assertEquals(Mode.EXTRACT, part.mode);
        assertEquals(7, part.priority);
        assertSame(world.host.getPart(null).getGridNode().getGrid(), part.inner.getGrid());
        assertSame(world.b.getGrid(), part.outer.getGrid());
        assertEquals("ready", part.status);
        assertSame(part, world.host.selectPartWorld(new Vec3(0.5, 0.5, 1)).part);
        assertSame(world.host.getPart(null), world.host.selectPartWorld(new Vec3(0.5, 0.5, 0.5)).part);
    }

    @Test
    void bridgesStorageByMode() throws Exception {
        var world = new World();
        var part = world.place();
        world.cellB.insert(STONE, 3, MODULATE, null);
        assertEquals(5, world.a().insert(DIAMOND, 5, MODULATE, null));
        assertEquals(5, world.cellB.stored.get(DIAMOND));
        assertEquals(3, listed(world.a(), STONE));
        assertEquals(2, world.a().extract(STONE, 2, MODULATE, null));
        configure(part, Mode.EXTRACT, false, 0, false);
        assertEquals(0, world.a().insert(DIAMOND, 1, MODULATE, null));
        assertEquals(1, world.a().extract(STONE, 1, MODULATE, null));
        configure(part, Mode.INSERT, false, 0, false);
        assertEquals(0, world.a().extract(DIAMOND, 1, MODULATE, null));
        var cellA = cellA(world);
        configure(part, Mode.SHARED, false, 5, false);
        world.a().insert(DIAMOND, 1, MODULATE, null);
        assertEquals(6, world.cellB.stored.get(DIAMOND));
        assertEquals(0, cellA.stored.get(DIAMOND));
    }

    @Test
    void sharesPowerInEveryMode() throws Exception {
        var world = new World();
        var part = world.place();
        world.cellB.insert(STONE, 1, MODULATE, null);
        assertTrue(part.inner.isPowered());
        configure(part, Mode.POWER, false, 0, false);
        assertTrue(part.inner.isPowered());
        assertEquals("power", part.status);
        assertEquals(0, listed(world.a(), STONE));
    }

    @Test
    void validatesOnServerTick() throws Exception {
        var world = new World();
        assertEquals("disconnected", world.place(new ItemStack(SubnetBusMod.ITEM.get()), Direction.UP).status);
        assertEquals("no_power", new World(0).place().status);
        world = new World();
        for (int i = 0; i < 8; i++) {
            var user = world.node(new BlockPos(20 + i, 0, 0), null);
            user.setFlags(GridFlags.REQUIRE_CHANNEL);
            GridHelper.createConnection(world.b.getNode(), user.getNode());
        }
        assertEquals("no_channel", world.place().status);

        world = new World();
        var first = world.place();
        world.cellB.insert(STONE, 1, MODULATE, null);
        var back = world.node(new BlockPos(0, 0, -1), null);
        GridHelper.createConnection(world.b.getNode(), back.getNode());
        var second = world.place(new ItemStack(SubnetBusMod.ITEM.get()), Direction.NORTH);
        assertEquals("duplicate_path", first.status);
        assertEquals("ready", second.status);
        assertEquals(1, listed(world.a(), STONE));
        configure(first, Mode.SHARED, true, 0, false);
        assertEquals("cycle", first.status);
        configure(second, Mode.SHARED, false, 1, false);
        assertEquals("cycle", first.status);
        assertEquals("ready", second.status);
        GridHelper.createConnection(world.host.getPart(null).getGridNode(), world.b.getNode());
        World.tick();
        assertEquals("same_grid", second.status);
    }

    @Test
    void flipShowsStorageFromTheOtherNetwork() throws Exception {
        var world = new World();
        var part = world.place();
        cellA(world).insert(STONE, 2, MODULATE, null);
        world.cellB.insert(DIAMOND, 1, MODULATE, null);
        configure(part, Mode.SHARED, true, 0, false);
        assertEquals(2, listed(world.b.getGrid().getStorageService().getInventory(), STONE));
        assertEquals(0, listed(world.a(), DIAMOND));
    }

    @Test
    void filtersIncludeOrExclude() throws Exception {
        var world = new World();
        var part = world.place();
        configure(part, Mode.SHARED, false, 0, false, DIAMOND);
        assertEquals(0, world.a().insert(STONE, 1, MODULATE, null));
        assertEquals(1, world.a().insert(DIAMOND, 1, MODULATE, null));
        configure(part, Mode.SHARED, false, 0, true, DIAMOND);
        assertEquals(1, world.a().insert(STONE, 1, MODULATE, null));
        assertEquals(0, world.a().insert(DIAMOND, 1, MODULATE, null));
    }

    @Test
    void serverStopEmptiesTheRegistry() throws Exception {
        var world = new World();
        var part = world.place();
        world.cellB.insert(STONE, 1, MODULATE, null);
        NeoForge.EVENT_BUS.post(new ServerStoppedEvent());
        configure(part, Mode.EXTRACT, false, 0, false);
        assertEquals(0, listed(world.a(), STONE));
    }

    @Test
    void exposureGraphRefusesWithoutChange() {
        var graph = new ExposureGraph<String>();
        assertEquals(Result.ACCEPTED, graph.add("a", "b"));
        assertEquals(Result.ACCEPTED, graph.add("a", "c"));
        assertEquals(Result.ACCEPTED, graph.add("b", "d"));
        assertEquals(Result.DUPLICATE_PATH, graph.add("c", "d"));
        assertEquals(Result.ACCEPTED, graph.add("b", "e"));
    }

    @Test
    void modeWrapsAndDecodes() {
        assertEquals(Mode.INSERT, Mode.SHARED.next(-2));
        assertEquals(Mode.SHARED, Mode.decode(4));
        assertEquals(Mode.SHARED, Mode.decode(-1));
    }
}
