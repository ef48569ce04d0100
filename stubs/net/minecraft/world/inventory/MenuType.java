// Stand-in for Minecraft's menu type.
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.flag.FeatureFlags;

public class MenuType<T extends AbstractContainerMenu> {
    private final MenuSupplier<T> factory;

    /**
     * The flags are ignored here; Minecraft keeps them for feature checks.
     */
    public MenuType(MenuSupplier<T> factory, FeatureFlags flags) { this.factory = factory; }
    public T create(int id, Inventory inventory) { return factory.create(id, inventory); }

    public interface MenuSupplier<T extends AbstractContainerMenu> {
        T create(int id, Inventory inventory);
    }
}
