// Stand-in for Minecraft's client game mode, sending to the server player.
package net.minecraft.client.multiplayer;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.ClickType;

public class MultiPlayerGameMode {
    public final ServerPlayer player;

    public MultiPlayerGameMode(ServerPlayer player) { this.player = player; }

    public void handleInventoryButtonClick(int containerId, int id) {
        // Applies the click straight to the server player's menu; Minecraft sends a packet to the
        // server instead.
        if (player.containerMenu.containerId == containerId) player.containerMenu.clickMenuButton(player, id);
    }

    public void handleInventoryMouseClick(int containerId, int slot, int button, ClickType type) {
        if (player.containerMenu.containerId == containerId) player.containerMenu.clicked(slot, button, type, player);
    }
}
