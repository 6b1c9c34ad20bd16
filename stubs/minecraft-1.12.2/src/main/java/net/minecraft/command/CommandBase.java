// Stand-in for Minecraft 1.12.2 with Forge 14.23.
package net.minecraft.command;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import net.minecraft.util.math.BlockPos;

public abstract class CommandBase implements ICommand {
    /**
     * Ignores sender and centerBlock, so no ~ relative coordinates, unlike Minecraft's parser.
     */
    public static BlockPos func_175757_a(ICommandSender sender, String[] args, int startIndex, boolean centerBlock) throws CommandException {
        try {
            return new BlockPos(Double.parseDouble(args[startIndex]), Double.parseDouble(args[startIndex + 1]), Double.parseDouble(args[startIndex + 2]));
        } catch (NumberFormatException e) {
            throw new CommandException("Invalid number: " + e.getMessage());
        }
    }

    public static List<String> func_175762_a(String[] args, Collection<?> possibilities) {
        String last = args.length == 0 ? "" : args[args.length - 1].toLowerCase();
        List<String> matching = new ArrayList<>();
        for (Object o : possibilities)
            if (o.toString().toLowerCase().startsWith(last)) matching.add(o.toString());
        return matching;
    }
}
