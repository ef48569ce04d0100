// Stand-in for appeng's part items that the screen shows.
package appeng.core.definitions;

import net.minecraft.world.item.Item;

public final class AEParts {
    /**
     * These are plain items here, while in AE2 each entry is a part item definition that can
     * create its part.
     */
    public static final Item STORAGE_BUS = new Item(new Item.Properties());
    public static final Item INTERFACE = new Item(new Item.Properties());
    public static final Item QUARTZ_FIBER = new Item(new Item.Properties());
    public static final Item IMPORT_BUS = new Item(new Item.Properties());
    public static final Item EXPORT_BUS = new Item(new Item.Properties());
}
