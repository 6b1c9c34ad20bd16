// Stand-in for Minecraft 1.12.2 with Forge 14.23.
package net.minecraft.command;

public class CommandException extends Exception {
    public CommandException(String message) {
        super(message);
    }
}
