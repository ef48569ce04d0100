// Stand-in for Minecraft's server player.
package net.minecraft.server.level;

import net.minecraft.client.Minecraft;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;

public class ServerPlayer extends Player {
    private int containerCounter;

    public ServerPlayer(Level level) { super(level); }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void openMenu(MenuProvider provider) {
        // Ids count up without limit here; Minecraft wraps them back to 1 after 100.
        var menu = provider.createMenu(++containerCounter, getInventory(), this);
        containerMenu = menu;
        var client = Minecraft.getInstance();
        if (client.gameMode == null || client.gameMode.player != this) return;
        var clientMenu = menu.getType().create(menu.containerId, new Inventory());
        // Links the client menu in memory rather than sending an open-screen packet.
        menu.link(clientMenu);
        var factory = (RegisterMenuScreensEvent.ScreenConstructor) RegisterMenuScreensEvent.SCREENS.get(menu.getType());
        client.setScreen(factory.create(clientMenu, new Inventory(), provider.getDisplayName()));
        menu.broadcastChanges();
    }
}
