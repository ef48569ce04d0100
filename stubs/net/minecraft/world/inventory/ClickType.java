// Stand-in for Minecraft's slot click types.
package net.minecraft.world.inventory;

public enum ClickType { PICKUP, QUICK_MOVE }
