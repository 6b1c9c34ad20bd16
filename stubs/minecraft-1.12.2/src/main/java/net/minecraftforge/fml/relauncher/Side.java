// Stand-in for Minecraft 1.12.2 with Forge 14.23.
package net.minecraftforge.fml.relauncher;

public enum Side { CLIENT, SERVER }
