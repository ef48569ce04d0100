// Stand-in for Minecraft's button.
package net.minecraft.client.gui.components;

import java.util.function.Supplier;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;

public class Button {
    public static final CreateNarration DEFAULT_NARRATION = Supplier::get;
    private final int x, y, width, height;
    private final Component message;
    private final OnPress onPress;
    private Tooltip tooltip;
    private boolean hovered;

    protected Button(int x, int y, int width, int height, Component message, OnPress onPress, CreateNarration narration) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
        this.onPress = onPress;
    }

    public int getX() { return x; }
    public int getY() { return y; }
    public int getWidth() { return width; }
    public int getHeight() { return height; }
    public Component getMessage() { return message; }
    public Tooltip getTooltip() { return tooltip; }
    public void setTooltip(Tooltip tooltip) { this.tooltip = tooltip; }
    /**
     * Hover only, while Minecraft also counts keyboard focus.
     */
    public boolean isHoveredOrFocused() { return hovered; }
    /**
     * Ignores active and visible, which Minecraft's check also requires.
     */
    public boolean isMouseOver(double mouseX, double mouseY) { return mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height; }
    public void onPress() { onPress.onPress(this); }

    public void render(GuiGraphics g, int mouseX, int mouseY, float partial) {
        hovered = isMouseOver(mouseX, mouseY);
        renderWidget(g, mouseX, mouseY, partial);
    }

    protected void renderWidget(GuiGraphics g, int mouseX, int mouseY, float partial) {}
    protected MutableComponent createNarrationMessage() { return Component.translatable("gui.narrate.button", message); }

    public interface OnPress {
        void onPress(Button button);
    }

    public interface CreateNarration {
        MutableComponent createNarrationMessage(Supplier<MutableComponent> message);
    }
}
