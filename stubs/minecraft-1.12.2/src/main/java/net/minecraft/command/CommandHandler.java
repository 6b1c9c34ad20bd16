// Stand-in for Minecraft 1.12.2 with Forge 14.23.
package net.minecraft.command;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.text.TextComponentString;

public class CommandHandler {
    private final MinecraftServer server;
    private final Map<String, ICommand> commandMap = new HashMap<>();

    public CommandHandler(MinecraftServer server) {
        this.server = server;
    }

    public ICommand func_71560_a(ICommand command) {
        commandMap.put(command.func_71517_b(), command);
        for (String alias : command.func_71514_a()) commandMap.putIfAbsent(alias, command);
        return command;
    }

    public Map<String, ICommand> func_71555_a() {
        return commandMap;
    }

    /**
     * Sends plain untranslated errors and returns 1, expanding no selectors, unlike Minecraft,
     * which styles translated errors and returns one success per selected target.
     */
    public int func_71556_a(ICommandSender sender, String rawCommand) {
        String[] args = (rawCommand.startsWith("/") ? rawCommand.substring(1) : rawCommand).split(" ");
        ICommand command = commandMap.get(args[0]);
        try {
            if (command == null) throw new CommandException("Unknown command. Try /help for a list of commands");
            if (!command.func_184882_a(server, sender)) throw new CommandException("You do not have permission to use this command");
            command.func_184881_a(server, sender, Arrays.copyOfRange(args, 1, args.length));
            return 1;
        } catch (CommandException e) {
            sender.func_145747_a(new TextComponentString(e.getMessage()));
        } catch (RuntimeException e) {
            sender.func_145747_a(new TextComponentString("An unknown error occurred while attempting to perform this command"));
        }
        return 0;
    }
}
