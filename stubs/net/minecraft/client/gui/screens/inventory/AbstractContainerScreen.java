// Stand-in for Minecraft's container screen.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;

public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> extends Screen {
    protected final T menu;
    protected int imageWidth = 176;
    protected int imageHeight = 166;
    protected int leftPos;
    protected int topPos;

    protected AbstractContainerScreen(T menu, Inventory inventory, Component title) {
        super(title);
        this.menu = menu;
    }

    public T getMenu() { return menu; }

    @Override
    protected void init() {
        leftPos = (width - imageWidth) / 2;
        topPos = (height - imageHeight) / 2;
    }

    @Override
    public void render(GuiGraphics g, int mouseX, int mouseY, float partial) {
        renderBg(g, partial, mouseX, mouseY);
        super.render(g, mouseX, mouseY, partial);
        g.pose().pushPose();
        g.pose().translate(leftPos, topPos, 0);
        for (var slot : menu.slots) g.renderItem(slot.getItem(), slot.x, slot.y);
        renderLabels(g, mouseX, mouseY);
        g.pose().popPose();
        renderWidgetTooltip(g, mouseX, mouseY);
    }

    protected void renderTooltip(GuiGraphics g, int mouseX, int mouseY) {}
    protected abstract void renderBg(GuiGraphics g, float partial, int mouseX, int mouseY);
    protected void renderLabels(GuiGraphics g, int mouseX, int mouseY) {}

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        if (super.mouseClicked(mouseX, mouseY, button)) return true;
        for (var slot : menu.slots) {
            if (mouseX >= leftPos + slot.x && mouseY >= topPos + slot.y && mouseX < leftPos + slot.x + 16 && mouseY < topPos + slot.y + 16) {
                // Always a plain pickup, while Minecraft also sends quick-move on shift-click and
                // other click types for other input.
                minecraft.gameMode.handleInventoryMouseClick(menu.containerId, slot.index, button, ClickType.PICKUP);
                return true;
            }
        }
        return false;
    }
}
