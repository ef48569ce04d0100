// Stand-in for Minecraft's client.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public MultiPlayerGameMode gameMode;
    public final Font font = new Font();
    public Screen screen;

    public static Minecraft getInstance() { return INSTANCE; }

    public void setScreen(Screen screen) {
        this.screen = screen;
        // Size is fixed here, while Minecraft takes it from the scaled window.
        if (screen != null) screen.init(this, 427, 240);
    }
}
