/*
 * Client-only setup: registers the screen for the bus menu and an item property "mode" whose value
 * comes from SubnetItem.modelIndex for each stack.
 */
package com.zaldavo.mesubnetbus;

import com.zaldavo.mesubnetbus.client.SubnetScreen;

import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;

final class ClientRegistration {
    static void register(IEventBus bus) {
        bus.addListener(ClientRegistration::screens);
        bus.addListener(ClientRegistration::properties);
    }

    private static void properties(FMLClientSetupEvent event) {
        // enqueueWork defers the registration to the main thread instead of running it during
        // parallel setup.
        event.enqueueWork(() -> ItemProperties.register(
                SubnetBusMod.ITEM.get(),
                ResourceLocation.fromNamespaceAndPath(SubnetBusMod.ID, "mode"),
                (stack, level, entity, seed) -> SubnetItem.modelIndex(stack)));
    }

    private static void screens(RegisterMenuScreensEvent event) {
        event.register(SubnetBusMod.MENU.get(), (menu, inventory, title) -> new SubnetScreen(menu, inventory, title));
    }
}
