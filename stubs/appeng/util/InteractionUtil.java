// Stand-in for appeng's wrench checks.
package appeng.util;

import appeng.items.tools.quartz.QuartzWrenchItem;

import net.minecraft.world.item.ItemStack;

public final class InteractionUtil {
    /**
     * Only the quartz wrench counts here, while AE2 also accepts other wrench items.
     */
    public static boolean canWrenchRotate(ItemStack tool) { return tool.getItem() instanceof QuartzWrenchItem; }
    public static boolean canWrenchDisassemble(ItemStack tool) { return tool.getItem() instanceof QuartzWrenchItem; }
}
