// Stand-in for appeng's wrench.
package appeng.items.tools.quartz;

import net.minecraft.world.item.Item;

public class QuartzWrenchItem extends Item {
    public QuartzWrenchItem() { super(new Properties()); }
}
