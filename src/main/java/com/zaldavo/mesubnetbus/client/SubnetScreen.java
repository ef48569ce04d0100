/*
 * Client screen for the subnet bus menu that draws its own panel and widgets and turns clicks into
 * container button ids. init builds mode, flip, priority and include/exclude buttons, and each
 * press goes through send to the server-side menu; no click changes state locally. Each frame,
 * render calls updateControls first, which copies mode, exclude and direction from the menu into
 * the buttons' selected flags and the flip tooltip, then the background, labels and tooltips are
 * drawn. Text goes through label, which shrinks a string to fit a given pixel width.
 */
package com.zaldavo.mesubnetbus.client;

import appeng.core.definitions.AEParts;

import com.zaldavo.mesubnetbus.SubnetBusMod;
import com.zaldavo.mesubnetbus.SubnetMenu;
import com.zaldavo.mesubnetbus.core.Mode;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public final class SubnetScreen extends AbstractContainerScreen<SubnetMenu> {
    private static final int INK = 0x343B40;
    /**
     * One button per Mode constant, indexed by ordinal so updateControls can compare menu.mode()
     * directly with the index.
     */
    private final SettingButton[] modes = new SettingButton[Mode.values().length];
    private final ItemStack storageIcon = new ItemStack(AEParts.STORAGE_BUS.asItem());
    private final ItemStack interfaceIcon = new ItemStack(AEParts.INTERFACE.asItem());
    private final ItemStack busIcon = new ItemStack(SubnetBusMod.ITEM.get());
    private SettingButton include;
    private SettingButton exclude;
    private SettingButton flip;
    /**
     * Null means the flip tooltip has not been built for the current widgets; otherwise this is
     * the direction it was last built for.
     */
    private Boolean previousReversed;

    public SubnetScreen(SubnetMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title);
        // Panel size in pixels; the container screen's init centers the panel from these into
        // leftPos and topPos, and renderBg paints exactly this area.
        imageWidth = 248;
        imageHeight = 238;
    }

    @Override
    protected void init() {
        // super.init must run first because it sets leftPos and topPos, which button adds to every
        // widget position.
        super.init();
        // names and icons follow Mode's declaration order, POWER, SHARED, EXTRACT, INSERT, and
        // need one entry per constant because the loop runs Mode.values().length times.
        var names = new String[] {"power", "shared", "extract", "insert"};
        var icons = new ItemStack[] {
                new ItemStack(AEParts.QUARTZ_FIBER.asItem()),
                storageIcon,
                new ItemStack(AEParts.IMPORT_BUS.asItem()),
                new ItemStack(AEParts.EXPORT_BUS.asItem())
        };
        for (var i = 0; i < modes.length; i++) {
            // Copied into a per-iteration local because the lambda can only capture an effectively
            // final value; the id sent is SELECT_MODE plus the ordinal.
            var mode = i;
            // Buttons sit at a 59 px pitch, 56 px wide: x = 8, 67, 126, 185, so the last ends at
            // 241 inside the 248 px panel.
            modes[i] = button(8 + i * 59, 27, 56, 21,
                    Component.translatable("gui.me_subnet_bus.mode_" + names[i]),
                    icons[i], b -> send(SubnetMenu.SELECT_MODE + mode));
            modes[i].setTooltip(Tooltip.create(Component.translatable(Mode.values()[i].translation())));
        }
        flip = button(114, 54, 20, 21, Component.literal("\u21C4"), ItemStack.EMPTY, b -> send(SubnetMenu.FLIP));
        // The four priority steps send raw ids that the menu's button handler interprets; on this
        // side the label text is their only description.
        button(72, 115, 32, 18, Component.literal("-100"), ItemStack.EMPTY, b -> send(3));
        button(106, 115, 20, 18, Component.literal("-"), ItemStack.EMPTY, b -> send(0));
        button(182, 115, 20, 18, Component.literal("+"), ItemStack.EMPTY, b -> send(1));
        button(204, 115, 36, 18, Component.literal("+100"), ItemStack.EMPTY, b -> send(4));
        include = button(154, 78, 42, 13, Component.translatable("gui.me_subnet_bus.allow"), ItemStack.EMPTY, b -> send(SubnetMenu.INCLUDE));
        exclude = button(198, 78, 42, 13, Component.translatable("gui.me_subnet_bus.deny"), ItemStack.EMPTY, b -> send(SubnetMenu.EXCLUDE));
        include.setTooltip(Tooltip.create(Component.translatable("gui.me_subnet_bus.include")));
        exclude.setTooltip(Tooltip.create(Component.translatable("gui.me_subnet_bus.exclude")));
        // Reset so updateControls rebuilds the tooltip on the new flip button, since init can run
        // again and replace every widget.
        previousReversed = null;
        // Run once here so selections are correct before the first frame.
        updateControls();
    }

    private SettingButton button(int x, int y, int width, int height, Component label, ItemStack icon, Button.OnPress action) {
        // Positions are panel-relative; addRenderableWidget registers the button for drawing and
        // input and returns it.
        return addRenderableWidget(new SettingButton(leftPos + x, topPos + y, width, height, label, icon, action));
    }

    private void send(int id) {
        // Clicks are dropped when the client has no game mode; otherwise the id goes to the server
        // together with this menu's container id.
        if (minecraft != null && minecraft.gameMode != null) {
            minecraft.gameMode.handleInventoryButtonClick(menu.containerId, id);
        }
    }

    private Component side(boolean source) {
        // The source side is "inner" unless reversed. With reversed false, source reads inner and
        // target reads outer; reversed swaps both.
        return Component.translatable("side.me_subnet_bus." + ((source != menu.reversed()) ? "inner" : "outer"));
    }

    private void updateControls() {
        for (var i = 0; i < modes.length; i++) {
            modes[i].selected = i == menu.mode();
        }
        // The two filter buttons always show opposite selection, so exactly one is highlighted.
        include.selected = !menu.exclude();
        exclude.selected = menu.exclude();
        // The flip tooltip is only rebuilt when the direction changes.
        if (previousReversed == null || previousReversed != menu.reversed()) {
            flip.setTooltip(Tooltip.create(Component.translatable("gui.me_subnet_bus.flip").append("\n")
                    .append(Component.translatable("tooltip.me_subnet_bus.source", side(true))).append("\n")
                    .append(Component.translatable("tooltip.me_subnet_bus.target", side(false)))));
            previousReversed = menu.reversed();
        }
    }

    private static void recess(GuiGraphics g, int x, int y, int width, int height, int fill) {
        // Three overlapping fills: a light full rectangle, a dark one stopping a pixel short on
        // the right and bottom, then the fill inset by one, leaving dark top and left edges and
        // light bottom and right edges for a sunken look. With width 18 the inner fill is 16 by
        // 16.
        g.fill(x, y, x + width, y + height, 0xFFF0F1F2);
        g.fill(x, y, x + width - 1, y + height - 1, 0xFF73797E);
        g.fill(x + 1, y + 1, x + width - 1, y + height - 1, fill);
    }

    @Override
    protected void renderBg(GuiGraphics g, float partial, int x, int y) {
        // Layers paint in order, each over the last: dark outline, light bevel, body from 3 px in,
        // header band down to y 23, darker lower band from y 154, and a divider at y 152.
        g.fill(leftPos, topPos, leftPos + imageWidth, topPos + imageHeight, 0xFF4E5459);
        g.fill(leftPos + 1, topPos + 1, leftPos + 247, topPos + 237, 0xFFF5F6F6);
        g.fill(leftPos + 3, topPos + 3, leftPos + 245, topPos + 235, 0xFFD4D7D9);
        g.fill(leftPos + 3, topPos + 3, leftPos + 245, topPos + 23, 0xFFE9EBEC);
        g.fill(leftPos + 3, topPos + 154, leftPos + 245, topPos + 235, 0xFFC3C7CA);
        g.fill(leftPos + 8, topPos + 152, leftPos + 240, topPos + 153, 0xFFA3AAAE);
        g.renderItem(busIcon, leftPos + 8, topPos + 5);
        g.renderItem(storageIcon, leftPos + 10, topPos + 55);
        g.renderItem(interfaceIcon, leftPos + 140, topPos + 55);
        // Coloured bars under the storage bus and interface icons, 16 px wide to match the item
        // sprite.
        g.fill(leftPos + 10, topPos + 72, leftPos + 26, topPos + 74, 0xFF60983D);
        g.fill(leftPos + 140, topPos + 72, leftPos + 156, topPos + 74, 0xFF328FA8);
        // Well behind the priority number, spanning x 128 to 180 between the minus and plus
        // buttons.
        recess(g, leftPos + 128, topPos + 115, 52, 18, 0xFFEEF0F0);
        // Each slot's recess starts one pixel up and left, so its 16 by 16 interior lines up with
        // where the slot item is drawn.
        for (Slot slot : menu.slots) {
            // The filter slots, menu indexes below 9, get the lighter tint.
            recess(g, leftPos + slot.x - 1, topPos + slot.y - 1, 18, 18, slot.index < 9 ? 0xFFA8B6B7 : 0xFF939A9E);
        }
        // Status strings are matched exactly: ready and power get their own colours, the three
        // listed connection problems share one, and any other string takes the default.
        var color = switch (menu.status()) {
            case "ready" -> 0xFF4D8A39;
            case "power" -> 0xFF5A8191;
            case "disconnected", "no_power", "no_channel" -> 0xFFAA752A;
            default -> 0xFFB34E42;
        };
        // A 5 by 5 indicator just left of the status text, which starts at x 22.
        g.fill(leftPos + 10, topPos + 141, leftPos + 15, topPos + 146, color);
    }

    private void label(GuiGraphics g, Component text, int x, int y, int width, int color) {
        // Scale is the allowed width over the measured text width, capped at 1, so text only ever
        // shrinks; Math.max guards against empty text. A 100 px string given 81 px draws at 0.81.
        var scale = Math.min(1F, (float) width / Math.max(1, font.width(text)));
        g.pose().pushPose();
        // Translating before scaling makes the string shrink toward its own top-left corner rather
        // than toward the panel origin.
        g.pose().translate(x, y, 0);
        g.pose().scale(scale, scale, 1F);
        g.drawString(font, text, 0, 0, color, false);
        g.pose().popPose();
    }

    @Override
    protected void renderLabels(GuiGraphics g, int x, int y) {
        // Coordinates here are panel-relative because the container screen translates the pose by
        // leftPos and topPos before calling renderLabels.
        label(g, title, 29, 9, 211, INK);
        label(g, Component.translatable("gui.me_subnet_bus.storage_bus"), 30, 54, 81, 0x42672C);
        label(g, Component.translatable("gui.me_subnet_bus.interface"), 160, 54, 80, 0x24677B);
        label(g, side(true), 30, 66, 81, INK);
        label(g, side(false), 160, 66, 80, INK);
        label(g, Component.translatable("gui.me_subnet_bus.filters"), 8, 81, 136, INK);
        label(g, Component.translatable("gui.me_subnet_bus.priority"), 8, 120, 60, INK);
        var priority = Integer.toString(menu.priority());
        // The priority number is centered rather than left-aligned: 46 px fits inside the 52 px
        // well, and x 154 is the well's midpoint, 128 plus 26.
        var scale = Math.min(1F, 46F / Math.max(1, font.width(priority)));
        g.pose().pushPose();
        g.pose().translate(154F, 120F, 0F);
        g.pose().scale(scale, scale, 1F);
        // Drawing from minus half the unscaled width after scaling keeps it centered; a 60 px
        // string scales to about 0.77 and spans 23 px on either side of 154.
        g.drawString(font, priority, -font.width(priority) / 2, 0, INK, false);
        g.pose().popPose();
        // The status string doubles as the translation key suffix, so a status without a matching
        // key shows the raw key.
        label(g, Component.translatable("status.me_subnet_bus." + menu.status()), 22, 139, 218, INK);
    }

    @Override
    public void render(GuiGraphics g, int x, int y, float partial) {
        // State is pulled from the menu every frame before drawing, so the buttons follow server
        // updates without any callback.
        updateControls();
        super.render(g, x, y, partial);
        // Tooltips are drawn last so they sit above the widgets.
        renderTooltip(g, x, y);
    }

    /**
     * A non-static inner class so it can use the screen's font and label; selected is set only by
     * updateControls.
     */
    private final class SettingButton extends Button {
        private final ItemStack icon;
        private boolean selected;

        private SettingButton(int x, int y, int width, int height, Component label, ItemStack icon, OnPress action) {
            super(x, y, width, height, label, action, DEFAULT_NARRATION);
            this.icon = icon;
        }

        @Override
        protected void renderWidget(GuiGraphics g, int mouseX, int mouseY, float partial) {
            var x = getX();
            var y = getY();
            var w = getWidth();
            var h = getHeight();
            var hover = isHoveredOrFocused();
            g.fill(x, y, x + w, y + h, hover ? 0xFF547B89 : 0xFF929DA2);
            // The selection colour takes priority over hover for the fill, while the border still
            // reacts to hover.
            g.fill(x + 1, y + 1, x + w - 1, y + h - 1, selected ? 0xFFCCDFDC : hover ? 0xFFF1F6F7 : 0xFFE1E6E8);
            if (selected) {
                // A 1 px accent line just above the bottom border marks the selected button.
                g.fill(x + 1, y + h - 2, x + w - 1, y + h - 1, 0xFF397569);
            }
            var textX = x + 4;
            var textWidth = w - 8;
            if (!icon.isEmpty()) {
                g.pose().pushPose();
                // The icon is drawn at 0.75 scale, so the 16 px item becomes 12 px and (h - 12) /
                // 2 centers it; on a 21 px mode button that is 4.5 px down.
                g.pose().translate(x + 3, y + (h - 12) / 2F, 0F);
                g.pose().scale(0.75F, 0.75F, 1F);
                g.renderItem(icon, 0, 0);
                g.pose().popPose();
                // Text then starts past the icon; on the 56 px mode buttons this leaves 35 px for
                // it.
                textX = x + 18;
                textWidth = w - 21;
            }
            var actual = SubnetScreen.this.font.width(getMessage());
            // The offset centers narrower text in its area; wider text gets offset 0 and label
            // scales it down to textWidth instead.
            var offset = Math.max(0, (textWidth - actual) / 2);
            SubnetScreen.this.label(g, getMessage(), textX + offset, y + (h - 8) / 2, textWidth, selected ? 0x23564D : INK);
        }

        @Override
        protected MutableComponent createNarrationMessage() {
            var message = super.createNarrationMessage();
            if (selected) {
                // Narration adds the selected state after the button's normal message.
                message.append(". ").append(Component.translatable("gui.me_subnet_bus.selected"));
            }
            return message;
        }
    }
}
