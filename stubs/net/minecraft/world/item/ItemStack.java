// Stand-in for Minecraft's item stack: item, count and components.
package net.minecraft.world.item;

import net.minecraft.core.component.DataComponentMap;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.ItemLike;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(null, 0);
    private final Item item;
    private int count;
    private DataComponentMap components = DataComponentMap.EMPTY;

    public ItemStack(ItemLike item) { this(item, 1); }

    public ItemStack(ItemLike item, int count) {
        this.item = item == null ? null : item.asItem();
        this.count = count;
    }

    public boolean isEmpty() { return item == null || count <= 0; }
    public Item getItem() { return isEmpty() ? null : item; }
    public int getCount() { return isEmpty() ? 0 : count; }
    public void grow(int amount) { count += amount; }
    public void shrink(int amount) { count -= amount; }

    /**
     * An empty stack copies to a new instance here; Minecraft returns EMPTY.
     */
    public ItemStack copy() {
        var copy = new ItemStack(item, count);
        copy.components = components;
        return copy;
    }

    public <T> T get(DataComponentType<? extends T> type) { return components.get(type); }
    public DataComponentMap getComponents() { return components; }
    public void applyComponents(DataComponentMap patch) { components = DataComponentMap.builder().addAll(components).addAll(patch).build(); }
    /**
     * Always uses the item's name; Minecraft shows a custom name component first.
     */
    public Component getHoverName() { return item.getName(this); }

    public static boolean isSameItemSameComponents(ItemStack a, ItemStack b) {
        return a.getItem() == b.getItem() && a.components.equals(b.components);
    }
}
