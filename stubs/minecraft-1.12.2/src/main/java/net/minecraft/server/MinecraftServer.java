// Stand-in for Minecraft 1.12.2 with Forge 14.23.
package net.minecraft.server;

import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import net.minecraft.command.CommandHandler;
import net.minecraft.command.ICommandSender;
import net.minecraft.entity.Entity;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.WorldServer;

public class MinecraftServer implements ICommandSender {
    public final Map<Integer, WorldServer> worlds = new TreeMap<>();
    private final CommandHandler commandManager = new CommandHandler(this);

    /**
     * Gives null for a dimension not in worlds, unlike Forge, which loads that dimension first.
     */
    public WorldServer func_71218_a(int dimension) {
        return worlds.get(dimension);
    }

    public Entity func_175576_a(UUID uuid) {
        for (WorldServer world : worlds.values())
            for (Entity entity : world.field_72996_f)
                if (entity.func_110124_au().equals(uuid)) return entity;
        return null;
    }

    public CommandHandler func_71187_D() {
        return commandManager;
    }

    @Override
    public boolean func_70003_b(int permLevel, String commandName) {
        return true;
    }

    @Override
    public void func_145747_a(ITextComponent component) {
        System.out.println(component.func_150260_c());
    }
}
