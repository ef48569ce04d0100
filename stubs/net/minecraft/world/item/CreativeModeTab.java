// Stand-in for Minecraft's creative tab, named only by its key here.
package net.minecraft.world.item;

public class CreativeModeTab {}
