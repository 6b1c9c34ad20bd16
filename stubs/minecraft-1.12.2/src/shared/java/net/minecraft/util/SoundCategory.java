// Stand-in for Minecraft 1.12.2 and 1.16.5 with Forge, shared by both stand-ins.
package net.minecraft.util;

public enum SoundCategory { MUSIC, VOICE }
