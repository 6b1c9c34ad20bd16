// Stand-in for Minecraft 1.16.5 with Forge 36.
package net.minecraft.util;

/**
 * Only MAIN_HAND exists here; Minecraft also has OFF_HAND.
 */
public enum Hand { MAIN_HAND }
