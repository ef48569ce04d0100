/*
 * Entry point: registers the bus item and menu, the part models, a creative-tab entry and client
 * hooks. Each server tick runs LinkTopology.tick, and stopping the server clears the topology.
 * Highest-priority click handlers route right and left clicks on a bus inside a part host to its
 * settings screen or wrench handling before other handlers see them.
 */
package com.zaldavo.mesubnetbus;

import appeng.api.ids.AECreativeTabIds;
import appeng.api.parts.IPartHost;
import appeng.api.parts.PartModels;
import appeng.items.tools.NetworkToolItem;
import appeng.util.InteractionUtil;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.flag.FeatureFlags;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.Item;
import net.minecraft.world.phys.BlockHitResult;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.server.ServerStoppedEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

@Mod(SubnetBusMod.ID)
public final class SubnetBusMod {
    public static final String ID = "me_subnet_bus";
    private static final DeferredRegister<Item> ITEMS = DeferredRegister.create(Registries.ITEM, ID);
    private static final DeferredRegister<MenuType<?>> MENUS = DeferredRegister.create(Registries.MENU, ID);
    public static final DeferredHolder<Item, SubnetItem> ITEM = ITEMS.register("subnet_bus", SubnetItem::new);
    /**
     * This factory passes a null part, since only the id and player inventory are available here.
     */
    public static final DeferredHolder<MenuType<?>, MenuType<SubnetMenu>> MENU = MENUS.register("subnet_bus",
            () -> new MenuType<SubnetMenu>((id, inv) -> new SubnetMenu(SubnetBusMod.MENU.get(), id, inv, null),
                    FeatureFlags.DEFAULT_FLAGS));

    public SubnetBusMod(IEventBus modBus) {
        ITEMS.register(modBus);
        MENUS.register(modBus);
        PartModels.registerModels(SubnetPart.MODELS);
        modBus.addListener(this::creative);
        NeoForge.EVENT_BUS.register(SubnetBusMod.class);
        if (FMLEnvironment.dist.isClient()) ClientRegistration.register(modBus);
    }

    private void creative(BuildCreativeModeTabContentsEvent event) {
        if (event.getTabKey() == AECreativeTabIds.MAIN) event.accept(ITEM.get());
    }

    @SubscribeEvent
    public static void tick(ServerTickEvent.Post event) {
        LinkTopology.tick();
    }

    @SubscribeEvent
    public static void stopped(ServerStoppedEvent event) {
        LinkTopology.clear();
    }

    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void right(PlayerInteractEvent.RightClickBlock event) {
        // Off-hand clicks and spectators are ignored.
        if (event.getHand() != InteractionHand.MAIN_HAND || event.getEntity().isSpectator()) return;
        var be = event.getLevel().getBlockEntity(event.getPos());
        if (!(be instanceof IPartHost host)) return;
        var selected = host.selectPartWorld(event.getHitVec().getLocation());
        if (!(selected.part instanceof BaseSubnetPart part)) return;
        // A network tool without sneaking opens settings. Anything else goes to wrench, and the
        // event is left alone only when wrench returns false, meaning no wrench is held.
        if (event.getItemStack().getItem() instanceof NetworkToolItem && !event.getEntity().isShiftKeyDown()) {
            part.openSettings(event.getEntity());
        } else if (!part.wrench(event.getEntity(), false)) return;
        event.setCanceled(true);
        event.setCancellationResult(InteractionResult.sidedSuccess(event.getLevel().isClientSide()));
    }

    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void left(PlayerInteractEvent.LeftClickBlock event) {
        var be = event.getLevel().getBlockEntity(event.getPos());
        if (!(be instanceof IPartHost host)) return;
        // The clicked part is found by picking along the player's view up to six blocks away, and
        // nothing happens unless that hit lands on the event's block.
        var hit = event.getEntity().pick(6, 0, false);
        if (!(hit instanceof BlockHitResult block) || !block.getBlockPos().equals(event.getPos())) return;
        var selected = host.selectPartWorld(block.getLocation());
        if (!(selected.part instanceof BaseSubnetPart part)) return;
        var stack = event.getEntity().getMainHandItem();
        if (!InteractionUtil.canWrenchRotate(stack) && !InteractionUtil.canWrenchDisassemble(stack)) return;
        // Only the START action applies the wrench, but every action of a wrench click on a bus is
        // cancelled, so the click never goes on to dig the block.
        if (event.getAction() == PlayerInteractEvent.LeftClickBlock.Action.START) {
            part.wrench(event.getEntity(), true);
        }
        event.setCanceled(true);
    }
}
