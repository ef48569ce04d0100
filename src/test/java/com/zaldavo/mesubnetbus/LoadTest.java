package com.zaldavo.mesubnetbus;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import appeng.api.ids.AECreativeTabIds;
import appeng.api.parts.PartModels;

import java.util.List;
import java.util.Set;

import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;

import org.junit.jupiter.api.Test;

class LoadTest {
    @Test
    void loaderRegistersTheModsParts() throws Exception {
        ModLoader.load(SubnetBusMod.class);
        var id = ResourceLocation.fromNamespaceAndPath(SubnetBusMod.ID, "subnet_bus");
        assertEquals(SubnetBusMod.ITEM.get(), BuiltInRegistries.ITEM.get(id));
        assertEquals(SubnetBusMod.MENU.get(), BuiltInRegistries.MENU.get(id));
        assertEquals(Set.of(SubnetPart.MODELS), PartModels.MODELS);
        assertEquals(List.of(SubnetBusMod.ITEM.get()), ModLoader.TABS.get(AECreativeTabIds.MAIN));
        assertEquals(List.of(), ModLoader.TABS.get(ModLoader.TOOLS));
        assertNotNull(RegisterMenuScreensEvent.SCREENS.get(SubnetBusMod.MENU.get()));
        var mode = ResourceLocation.fromNamespaceAndPath(SubnetBusMod.ID, "mode");
        assertNotNull(ItemProperties.getProperty(new ItemStack(SubnetBusMod.ITEM.get()), mode));
    }
}
