// Stand-in for appeng's network tool info hook.
package appeng.api.util;

import net.minecraft.world.item.context.UseOnContext;

public interface INetworkToolAware {
    boolean showNetworkInfo(UseOnContext context);
}
