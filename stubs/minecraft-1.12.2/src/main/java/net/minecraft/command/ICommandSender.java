// Stand-in for Minecraft 1.12.2 with Forge 14.23.
package net.minecraft.command;

import net.minecraft.util.text.ITextComponent;

/**
 * Declares only two of the game's ICommandSender methods.
 */
public interface ICommandSender {
    boolean func_70003_b(int permLevel, String commandName);
    void func_145747_a(ITextComponent component);
}
