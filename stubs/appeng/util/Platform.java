// Stand-in for appeng's platform helpers; the server's protection is not rebuilt.
package appeng.util;

import appeng.api.util.DimensionalBlockPos;

import net.minecraft.world.entity.player.Player;

public final class Platform {
    public static boolean hasPermissions(DimensionalBlockPos pos, Player player) { return true; }
}
