// Stand-in for Minecraft 1.16.5 with Forge 36.
package net.minecraftforge.fml;

public enum LogicalSide { CLIENT, SERVER }
