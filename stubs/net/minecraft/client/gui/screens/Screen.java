// Stand-in for Minecraft's screen: its widgets, rendered and clicked.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

public abstract class Screen {
    protected final Component title;
    protected Minecraft minecraft;
    protected Font font;
    public int width;
    public int height;
    private final List<Button> widgets = new ArrayList<>();

    protected Screen(Component title) { this.title = title; }

    public final void init(Minecraft minecraft, int width, int height) {
        this.minecraft = minecraft;
        font = minecraft.font;
        this.width = width;
        this.height = height;
        widgets.clear();
        init();
    }

    protected void init() {}

    protected <T extends Button> T addRenderableWidget(T widget) {
        widgets.add(widget);
        return widget;
    }

    public void render(GuiGraphics g, int mouseX, int mouseY, float partial) {
        widgets.forEach(widget -> widget.render(g, mouseX, mouseY, partial));
    }

    protected void renderWidgetTooltip(GuiGraphics g, int mouseX, int mouseY) {
        for (var widget : widgets)
            if (widget.isHoveredOrFocused() && widget.getTooltip() != null)
                g.drawString(font, widget.getTooltip().message(), mouseX + 12, mouseY - 12, 0xFFFFFF, true);
    }

    /**
     * Any mouse button presses the widget, while Minecraft's buttons respond only to the left
     * button.
     */
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        for (var widget : widgets) {
            if (widget.isMouseOver(mouseX, mouseY)) {
                widget.onPress();
                return true;
            }
        }
        return false;
    }
}
