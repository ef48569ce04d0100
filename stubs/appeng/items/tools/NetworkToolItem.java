// Stand-in for appeng's network tool.
package appeng.items.tools;

import net.minecraft.world.item.Item;

public class NetworkToolItem extends Item {
    public NetworkToolItem() { super(new Properties()); }
}
