// Stand-in for Minecraft 1.16.5 with Forge 36.
package net.minecraft.item;

/**
 * Built with no arguments here; Minecraft's Item takes Item.Properties.
 */
public class Item {
}
