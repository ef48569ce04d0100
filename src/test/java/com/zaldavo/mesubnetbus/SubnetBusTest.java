/*
 * Drives the subnet bus through posted events and ticks. Each test builds network A on the cable
 * host and network B as a powered storage node, places buses with place(), then checks statuses,
 * storage seen across the bus, player controls, menus and saved settings. Control always runs the
 * same way: settings change through configure() or a player action, a posted server tick
 * revalidates, and only then are status fields and inventories asserted. The helpers share the
 * per-instance level, player, host and B node, and start() reloads the mod before every test.
 */
package com.zaldavo.mesubnetbus;

import static appeng.api.config.Actionable.MODULATE;
import static net.minecraft.world.InteractionHand.MAIN_HAND;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import appeng.api.ids.AECreativeTabIds;
import appeng.api.networking.GridFlags;
import appeng.api.networking.GridHelper;
import appeng.api.networking.IGridNodeListener;
import appeng.api.networking.IManagedGridNode;
import appeng.api.parts.PartModels;
import appeng.api.stacks.AEItemKey;
import appeng.api.stacks.KeyCounter;
import appeng.api.storage.IStorageProvider;
import appeng.api.storage.MEStorage;
import appeng.blockentity.networking.CableBusBlockEntity;
import appeng.items.tools.NetworkToolItem;
import appeng.items.tools.quartz.QuartzWrenchItem;
import appeng.me.storage.CellInventory;
import appeng.util.SettingsFrom;

import com.zaldavo.mesubnetbus.client.SubnetScreen;
import com.zaldavo.mesubnetbus.core.ExposureGraph;
import com.zaldavo.mesubnetbus.core.Mode;

import io.netty.buffer.Unpooled;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.component.DataComponentMap;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent.LeftClickBlock;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent.RightClickBlock;
import net.neoforged.neoforge.event.server.ServerStoppedEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

// Each test does the game's part: network A is a cable bus host, B the powered block south of it.
class SubnetBusTest {
    static final AEItemKey DIAMOND = AEItemKey.of(Items.DIAMOND);
    static final AEItemKey STONE = AEItemKey.of(Items.STONE);
    static final BlockPos HOST = new BlockPos(0, 0, 0);
    /**
     * A point on the host's south face at z = 1, where the south bus sits; selectPartWorld there
     * gives the bus, while the block centre gives the cable.
     */
    static final Vec3 FACE = new Vec3(0.5, 0.5, 1);
    /**
     * The client item property behind the bus model: 2 for a plain stack and 5 for reversed
     * extract, as itemShowsItsSettings checks.
     */
    static final ResourceLocation MODE = ResourceLocation.fromNamespaceAndPath(SubnetBusMod.ID, "mode");
    /**
     * JUnit makes a new instance for each test, so every test gets its own level, host and B, with
     * b created at (0,0,1) directly south of the host before start() runs.
     */
    final Level level = new Level(false);
    final ServerPlayer player = new ServerPlayer(level);
    final CableBusBlockEntity host = new CableBusBlockEntity(level, HOST);
    final CellInventory cellB = new CellInventory();
    final IManagedGridNode b = node(new BlockPos(0, 0, 1), cellB);

    @BeforeEach
    void start() throws Exception {
        // The server-stopped event is the one serverStopEmptiesTheRegistry shows cutting existing
        // buses loose, so no bus from an earlier test stays live.
        ModLoader.load(SubnetBusMod.class);
        NeoForge.EVENT_BUS.post(new ServerStoppedEvent());
        Minecraft.getInstance().gameMode = new MultiPlayerGameMode(player);
        // Only B gets power; A is powered solely through a bus, which sharesPowerInEveryMode
        // relies on.
        b.getGrid().getEnergyService().injectPower(100, MODULATE);
    }

    /**
     * Makes a node owned by the test and exposed on all sides, with the cell mounted as storage at
     * priority 0; a null cell gives a bare node used to link grids or to take channels.
     */
    IManagedGridNode node(BlockPos pos, MEStorage cell) {
        var node = GridHelper.createManagedNode(this, new IGridNodeListener<>() {})
                .setInWorldNode(true).setExposedOnSides(EnumSet.allOf(Direction.class));
        if (cell != null) node.addService(IStorageProvider.class, mounts -> mounts.mount(cell, 0));
        node.create(level, pos);
        return node;
    }

    CellInventory cellA() {
        var cell = new CellInventory();
        // The link is an explicit connection, so the far position (9,9,9) does not matter; the
        // node joins network A and adds the cell to A's storage.
        GridHelper.createConnection(host.getPart(null).getGridNode(), node(new BlockPos(9, 9, 9), cell).getNode());
        return cell;
    }

    SubnetPart place(ItemStack stack, Direction side) {
        var part = (SubnetPart) host.addPart(stack, side, player);
        // Ticks at once, because the bus sets its status on the server tick.
        tick();
        return part;
    }

    SubnetPart place(Direction side) { return place(new ItemStack(SubnetBusMod.ITEM.get()), side); }

    static void tick() { NeoForge.EVENT_BUS.post(new ServerTickEvent.Post()); }

    static void configure(SubnetPart part, Mode mode, boolean reversed, int priority, boolean exclude, AEItemKey... filters) {
        // Applies all five settings together, then ticks so the new status, such as cycle, is
        // visible to the asserts.
        part.configure(mode, reversed, priority, exclude, List.of(filters));
        tick();
    }

    MEStorage a() { return host.getPart(null).getGridNode().getGrid().getStorageService().getInventory(); }

    static long listed(MEStorage storage, AEItemKey key) {
        var out = new KeyCounter();
        storage.getAvailableStacks(out);
        return out.get(key);
    }

    boolean right() {
        // Canceled means the mod took the click: a bare hand leaves it uncanceled, while the
        // wrench and the network tool cancel it.
        return NeoForge.EVENT_BUS.post(new RightClickBlock(player, MAIN_HAND, HOST, new BlockHitResult(FACE, HOST))).isCanceled();
    }

    void left() {
        // The event carries a null face, so the player is placed south of the host and turned
        // toward FACE to aim at the bus.
        player.setPos(new Vec3(0.5, -1.12, 2.5));
        player.lookAt(FACE);
        NeoForge.EVENT_BUS.post(new LeftClickBlock(player, HOST, null, LeftClickBlock.Action.START));
    }

    static String drawn(GuiGraphics g, float x, float y) {
        // Joins each draw's text with its colour as a signed decimal int, so contains() can test
        // either the text or a colour such as Integer.toString(0xFFCCDFDC).
        return g.drawn.stream().filter(d -> d.x() == x && d.y() == y).map(d -> d.text() + d.color()).toList().toString();
    }

    static List<?> settings(BaseSubnetPart part) { return List.of(part.mode, part.reversed, part.priority, part.excludeFilter, part.filters); }

    static Mode load(CompoundTag settings) {
        // readFromNBT looks for the settings under Subnet, hence the nesting; settingsRules reads
        // the returned mode to tell whether the tag was accepted.
        var tag = new CompoundTag();
        tag.put("Subnet", settings);
        var part = new SubnetPart(SubnetBusMod.ITEM.get());
        part.readFromNBT(tag, RegistryAccess.EMPTY);
        return part.mode;
    }

    @Test
    void loaderRegistersTheMod() {
        var id = ResourceLocation.fromNamespaceAndPath(SubnetBusMod.ID, "subnet_bus");
        assertEquals(SubnetBusMod.ITEM.get(), BuiltInRegistries.ITEM.get(id));
        assertEquals(SubnetBusMod.MENU.get(), BuiltInRegistries.MENU.get(id));
        assertEquals(Set.of(SubnetPart.MODELS), PartModels.MODELS);
        assertEquals(List.of(SubnetBusMod.ITEM.get()), ModLoader.TABS.get(AECreativeTabIds.MAIN));
        assertEquals(List.of(), ModLoader.TABS.get(ModLoader.TOOLS));
        assertNotNull(RegisterMenuScreensEvent.SCREENS.get(SubnetBusMod.MENU.get()));
        assertNotNull(ItemProperties.getProperty(new ItemStack(SubnetBusMod.ITEM.get()), MODE));
    }

    // ME networks (jobs 2-7 and 16)

    @Test
    void placedBusJoinsBothNetworks() {
        var settings = new CompoundTag();
        settings.putInt("Priority", 7);
        var stack = new ItemStack(SubnetBusMod.ITEM.get());
        // Settings in the stack's custom data are read at placement, giving the new part priority
        // 7.
        stack.applyComponents(DataComponentMap.builder().set(DataComponents.CUSTOM_DATA, CustomData.of(settings)).build());
        var part = place(stack, Direction.SOUTH);
        assertEquals(7, part.priority);
        assertSame(host.getPart(null).getGridNode().getGrid(), part.inner.getGrid());
        assertSame(b.getGrid(), part.outer.getGrid());
        assertSame(part, host.selectPartWorld(new Vec3(0.5, 0.5, 1)).part);
        assertSame(host.getPart(null), host.selectPartWorld(new Vec3(0.5, 0.5, 0.5)).part);
    }

    @Test
    void bridgesStorageByMode() {
        var part = place(Direction.SOUTH);
        cellB.insert(STONE, 3, MODULATE, null);
        // In the default shared mode A has no storage, so all five diamonds land in B's cell and
        // B's three stone show in A.
        assertEquals(5, a().insert(DIAMOND, 5, MODULATE, null));
        assertEquals(5, cellB.stored.get(DIAMOND));
        assertEquals(3, listed(a(), STONE));
        assertEquals(2, a().extract(STONE, 2, MODULATE, null));
        // Extract only refuses inserts through A but still allows extraction; insert only is the
        // reverse.
        configure(part, Mode.EXTRACT, false, 0, false);
        assertEquals(0, a().insert(DIAMOND, 1, MODULATE, null));
        assertEquals(1, a().extract(STONE, 1, MODULATE, null));
        configure(part, Mode.INSERT, false, 0, false);
        assertEquals(0, a().extract(DIAMOND, 1, MODULATE, null));
        var cellA = cellA();
        // With A's own cell mounted at priority 0, the bus at priority 5 takes the diamond first,
        // so cellA stays empty.
        configure(part, Mode.SHARED, false, 5, false);
        a().insert(DIAMOND, 1, MODULATE, null);
        assertEquals(0, cellA.stored.get(DIAMOND));
    }

    @Test
    void sharesPowerInEveryMode() {
        var part = place(Direction.SOUTH);
        cellB.insert(STONE, 1, MODULATE, null);
        // A has no power of its own, so this shows power crossing the bus; POWER mode keeps it
        // while exposing no storage.
        assertTrue(part.inner.isPowered());
        configure(part, Mode.POWER, false, 0, false);
        assertTrue(part.inner.isPowered());
        assertEquals(0, listed(a(), STONE));
    }

    @Test
    void validatesOnServerTick() {
        var up = place(Direction.UP);
        assertEquals("disconnected", up.status);
        // C is an unpowered bare node north of the host; the north bus reports no_power until the
        // south bus links in powered B.
        var c = node(new BlockPos(0, 0, -1), null);
        var north = place(Direction.NORTH);
        assertEquals("no_power", north.status);
        var south = place(Direction.SOUTH);
        assertEquals("ready", north.status);
        cellB.insert(STONE, 1, MODULATE, null);
        // Joining B and C lets both buses reach the same grid, so south reports duplicate_path
        // while B's single stone still lists once in A.
        GridHelper.createConnection(b.getNode(), c.getNode());
        tick();
        assertEquals("duplicate_path", south.status);
        assertEquals(1, listed(a(), STONE));
        // South now exposes A into the merged grid while north exposes that grid into A; south
        // reports cycle, and north at priority 1 stays ready.
        configure(south, Mode.SHARED, true, 0, false);
        configure(north, Mode.SHARED, false, 1, false);
        assertEquals("cycle", south.status);
        assertEquals("ready", north.status);
        // Once eight channel-using nodes sit on B, north reports no_channel, while the up bus in
        // POWER mode reports power.
        for (int i = 0; i < 8; i++)
            GridHelper.createConnection(b.getNode(), node(new BlockPos(20 + i, 0, 0), null).setFlags(GridFlags.REQUIRE_CHANNEL).getNode());
        configure(up, Mode.POWER, false, 0, false);
        assertEquals("power", up.status);
        assertEquals("no_channel", north.status);
        // A direct link from the cable to B merges A and B, so north now joins one grid to itself.
        GridHelper.createConnection(host.getPart(null).getGridNode(), b.getNode());
        tick();
        assertEquals("same_grid", north.status);
    }

    @Test
    void flipShowsStorageFromTheOtherNetwork() {
        var part = place(Direction.SOUTH);
        cellA().insert(STONE, 2, MODULATE, null);
        cellB.insert(DIAMOND, 1, MODULATE, null);
        // Reversed shared exposes A's storage into B: B lists A's two stone, and B's diamond no
        // longer shows in A.
        configure(part, Mode.SHARED, true, 0, false);
        assertEquals(2, listed(b.getGrid().getStorageService().getInventory(), STONE));
        assertEquals(0, listed(a(), DIAMOND));
    }

    @Test
    void filtersIncludeOrExclude() {
        var part = place(Direction.SOUTH);
        // An include list holding diamond admits only diamond; with exclude set, the same list
        // admits everything except diamond.
        configure(part, Mode.SHARED, false, 0, false, DIAMOND);
        assertEquals(0, a().insert(STONE, 1, MODULATE, null));
        assertEquals(1, a().insert(DIAMOND, 1, MODULATE, null));
        configure(part, Mode.SHARED, false, 0, true, DIAMOND);
        assertEquals(1, a().insert(STONE, 1, MODULATE, null));
        assertEquals(0, a().insert(DIAMOND, 1, MODULATE, null));
    }

    @Test
    void serverStopEmptiesTheRegistry() {
        var part = place(Direction.SOUTH);
        cellB.insert(STONE, 1, MODULATE, null);
        // Extract only shows B's stone in A in bridgesStorageByMode, yet after the stop event even
        // reconfiguring leaves A listing nothing.
        NeoForge.EVENT_BUS.post(new ServerStoppedEvent());
        configure(part, Mode.EXTRACT, false, 0, false);
        assertEquals(0, listed(a(), STONE));
    }

    @Test
    void graphAndModeRules() {
        var graph = new ExposureGraph<String>();
        // Edges a-b, a-c and b-d give a single route to d; c-d would open a second route from a to
        // d, while b-e reaches a new node only once.
        graph.add("a", "b");
        graph.add("a", "c");
        graph.add("b", "d");
        assertEquals(ExposureGraph.Result.DUPLICATE_PATH, graph.add("c", "d"));
        assertEquals(ExposureGraph.Result.ACCEPTED, graph.add("b", "e"));
        assertEquals(Mode.INSERT, Mode.SHARED.next(-2));
        assertEquals(Mode.SHARED, Mode.decode(4));
    }

    // Player controls (jobs 8-11)

    @Test
    void wrenchCyclesFlipsAndDismantles() {
        var part = place(Direction.SOUTH);
        player.setItemInHand(MAIN_HAND, new ItemStack(new QuartzWrenchItem()));
        // A right click with the wrench steps the mode forward from shared to extract and messages
        // the player; a plain left click steps back.
        assertTrue(right());
        assertEquals(Mode.EXTRACT, part.mode);
        assertEquals("Extract Only", player.lastMessage.getString());
        left();
        assertEquals(Mode.SHARED, part.mode);
        // A sneaking left click flips the direction; shift stays held afterward, so the later
        // right clicks dismantle, except for a spectator.
        player.setShiftKeyDown(true);
        left();
        assertTrue(part.reversed);
        player.spectator = true;
        right();
        assertSame(part, host.getPart(Direction.SOUTH));
        player.spectator = false;
        right();
        assertNull(host.getPart(Direction.SOUTH));
        // The dismantled bus goes to slot 1, beside the wrench in slot 0, and keeps its reversed
        // shared settings as model index 3.
        assertEquals(3f, SubnetItem.modelIndex(player.getInventory().getItem(1)));
        // Filling slots 1 to 35 leaves no room, so the next dismantled bus drops into the level
        // instead.
        for (int i = 1; i < 36; i++) player.getInventory().setItem(i, new ItemStack(Items.STONE, 64));
        place(Direction.SOUTH);
        right();
        assertEquals(SubnetBusMod.ITEM.get(), level.drops.get(0).getItem());
    }

    @Test
    void openingTheSettings() {
        var part = place(Direction.SOUTH);
        // A bare-hand right click is not taken by the event; the part opens its menu through
        // onUseWithoutItem instead.
        assertFalse(right());
        assertTrue(part.onUseWithoutItem(player, FACE));
        assertInstanceOf(SubnetMenu.class, player.containerMenu);
        player.containerMenu = null;
        player.setItemInHand(MAIN_HAND, new ItemStack(new NetworkToolItem()));
        assertTrue(right());
        assertInstanceOf(SubnetMenu.class, player.containerMenu);
        player.containerMenu = null;
        // Without build rights the network tool's info action opens no menu.
        player.mayBuild = false;
        part.showNetworkInfo(new UseOnContext(player));
        assertNull(player.containerMenu);
    }

    @Test
    void settingsMenu() {
        var part = place(Direction.SOUTH);
        part.openSettings(player);
        var menu = player.containerMenu;
        var screen = (SubnetScreen) Minecraft.getInstance().screen;
        // Button 0 lowers priority from 0 to -1, and the client screen's menu shows the new value.
        assertTrue(menu.clickMenuButton(player, 0));
        assertEquals(-1, screen.getMenu().priority());
        assertEquals("ready", screen.getMenu().status());
        // Starting 50 below Integer.MAX_VALUE, button 4 ends at MAX_VALUE, so the step clamps
        // rather than wrapping to a negative value.
        part.priority = Integer.MAX_VALUE - 50;
        menu.clickMenuButton(player, 4);
        assertEquals(Integer.MAX_VALUE, part.priority);
        menu.clickMenuButton(player, 2);
        assertTrue(part.excludeFilter);
        menu.clickMenuButton(player, 13);
        assertEquals(Mode.INSERT, part.mode);
        assertFalse(menu.clickMenuButton(player, 8));
        menu.setCarried(new ItemStack(Items.DIAMOND));
        // Screen positions are offsets from (89, 1); two carried clicks on one spot and an
        // empty-hand click beside it leave only stone, shown in the menu's first slot.
        screen.mouseClicked(89 + 43 + 72, 1 + 93, 0);
        menu.setCarried(new ItemStack(Items.STONE));
        screen.mouseClicked(89 + 43 + 72, 1 + 93, 0);
        menu.setCarried(ItemStack.EMPTY);
        screen.mouseClicked(89 + 43, 1 + 93, 0);
        assertEquals(List.of(STONE), part.filters);
        assertEquals(Items.STONE, screen.getMenu().slots.get(0).getItem().getItem());
        player.setPos(new Vec3(0, 0, 9));
        // At (0,0,9) the player is out of range, so the menu stops being valid.
        assertFalse(menu.stillValid(player));
    }

    @Test
    void settingsScreen() {
        place(Direction.SOUTH).openSettings(player);
        var screen = Minecraft.getInstance().screen;
        screen.mouseClicked(89 + 210, 1 + 120, 0);
        player.containerMenu.clickMenuButton(player, 12);
        var g = new GuiGraphics();
        // With the mouse at (209, 61), the hover tooltip is drawn 12 right and 12 up, at (221,
        // 49).
        screen.render(g, 89 + 120, 1 + 60, 0);
        assertTrue(drawn(g, 89 + 154 - 9, 1 + 120).contains("100"));
        assertTrue(drawn(g, 89 + 126 + 1, 1 + 28).contains(Integer.toString(0xFFCCDFDC)));
        assertTrue(drawn(g, 89 + 67 + 1, 1 + 28).contains(Integer.toString(0xFFE1E6E8)));
        assertTrue(drawn(g, 89 + 120 + 12, 1 + 60 - 12).contains("Flip direction\nSource: Inner side\nTarget: Outer side"));
    }

    // Settings (jobs 12-15)

    @Test
    void saveAndLoad() {
        var part = place(Direction.SOUTH);
        configure(part, Mode.INSERT, true, -5, true, DIAMOND, STONE);
        var tag = new CompoundTag();
        // Writing and reading back must keep all five settings, and saveNodes must then write the
        // same inner and outer entries for both parts.
        part.writeToNBT(tag, RegistryAccess.EMPTY);
        var copy = new SubnetPart(SubnetBusMod.ITEM.get());
        copy.readFromNBT(tag, RegistryAccess.EMPTY);
        assertEquals(settings(part), settings(copy));
        var nodes = new CompoundTag();
        copy.saveNodes(nodes);
        part.saveNodes(tag);
        assertEquals(tag.getString("inner"), nodes.getString("inner"));
        assertEquals(tag.getString("outer"), nodes.getString("outer"));
    }

    @Test
    void settingsRules() {
        assertEquals(Mode.SHARED, load(new CompoundTag()));
        var tag = new CompoundTag();
        tag.putInt("Mode", Mode.EXTRACT.ordinal());
        // A tag with schema 2 loads as POWER. With schema 1 the tag also loads as POWER if a
        // filter names an unknown item or there are ten filters, while nine filters load as
        // extract only.
        tag.putInt("Schema", 2);
        assertEquals(Mode.POWER, load(tag));
        var filters = new ListTag();
        tag.putInt("Schema", 1);
        tag.put("Filters", filters);
        var unknown = new CompoundTag();
        unknown.putString("id", "minecraft:unknown");
        filters.add(unknown);
        assertEquals(Mode.POWER, load(tag));
        filters.clear();
        for (int i = 0; i < 10; i++) filters.add(DIAMOND.toTagGeneric(RegistryAccess.EMPTY));
        assertEquals(Mode.POWER, load(tag));
        filters.remove(0);
        assertEquals(Mode.EXTRACT, load(tag));
    }

    @Test
    void memoryCardCopiesSettings() {
        var from = place(Direction.SOUTH);
        configure(from, Mode.INSERT, true, 3, true, DIAMOND);
        // Powering C north of the host lets the second bus reach ready once the imported settings
        // apply.
        node(new BlockPos(0, 0, -1), null).getGrid().getEnergyService().injectPower(1, MODULATE);
        var to = place(Direction.NORTH);
        configure(to, Mode.POWER, false, 0, false);
        var inner = to.inner;
        var card = DataComponentMap.builder();
        from.exportSettings(SettingsFrom.MEMORY_CARD, card);
        to.importSettings(SettingsFrom.MEMORY_CARD, card.build(), player);
        tick();
        assertEquals(settings(from), settings(to));
        assertNotSame(inner, to.inner);
        assertEquals("ready", to.status);
    }

    @Test
    void streamCarriesStateToClient() {
        var part = place(Direction.SOUTH);
        configure(part, Mode.EXTRACT, true, 0, false);
        var buf = new RegistryFriendlyByteBuf(Unpooled.buffer());
        // Only mode, reversed and status need to reach the client; reversed extract selects
        // MODELS[5], which matches item property 5.
        part.writeToStream(buf);
        var client = new SubnetPart(SubnetBusMod.ITEM.get());
        client.readFromStream(buf);
        assertEquals(List.of(Mode.EXTRACT, true, "ready"), List.of(client.mode, client.reversed, client.status));
        assertEquals(List.of(SubnetPart.MODELS[5]), client.getStaticModels().getModels());
    }

    @Test
    void itemShowsItsSettings() {
        var part = place(Direction.SOUTH);
        configure(part, Mode.EXTRACT, true, 0, false);
        var drops = new ArrayList<ItemStack>();
        // The wrenched drop carries the settings, so its name, tooltip and model property all show
        // reversed extract, which puts the source on the outer side.
        part.addPartDrop(drops, true);
        var stack = drops.get(0);
        assertEquals("ME Subnet Bus (Extract Only)", stack.getHoverName().getString());
        var lines = new ArrayList<Component>();
        stack.getItem().appendHoverText(stack, null, lines, null);
        assertEquals("[Extract Only, Source: Outer side, Target: Inner side]", lines.stream().map(Component::getString).toList().toString());
        assertEquals(5f, ItemProperties.getProperty(stack, MODE).call(stack, null, null, 0));
        var plain = new ItemStack(SubnetBusMod.ITEM.get());
        assertEquals(2f, ItemProperties.getProperty(plain, MODE).call(plain, null, null, 0));
    }
}
