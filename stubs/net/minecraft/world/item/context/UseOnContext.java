// Stand-in for Minecraft's item use context.
package net.minecraft.world.item.context;

import net.minecraft.world.entity.player.Player;

public class UseOnContext {
    private final Player player;

    public UseOnContext(Player player) { this.player = player; }
    public Player getPlayer() { return player; }
}
