package us.bridanix.minecraft.forgeholograms;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.command.ICommand;
import net.minecraft.command.ICommandSender;
import net.minecraft.entity.Entity;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.text.ITextComponent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.config.ConfigManager;
import net.minecraftforge.fml.client.event.ConfigChangedEvent;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ForgeHologramsTest {

    @TempDir
    File config;

    static class Sender implements ICommandSender {
        final List<String> said = new ArrayList<>();
        final boolean op;

        Sender(boolean op) {
            this.op = op;
        }

        @Override public boolean func_70003_b(int permLevel, String commandName) {
            return op;
        }

        @Override public void func_145747_a(ITextComponent component) {
            said.add(component.func_150260_c());
        }
    }

    final Sender console = new Sender(true);

    MinecraftServer start() {
        return DedicatedServer.start(config);
    }

    void run(MinecraftServer server, String line) {
        server.func_71187_D().func_71556_a(console, line);
    }

    static List<Entity> stands(MinecraftServer server) {
        return server.worlds.values().stream().flatMap(w -> w.field_72996_f.stream()).collect(Collectors.toList());
    }

    void writeText(String name, String... lines) throws Exception {
        Files.write(new File(config, "hologramtext/" + name).toPath(), String.join("\n", lines).getBytes());
    }

    @Test
    void loadStartsEmptyMakesTextFolderAndRegistersCommand() throws Exception {
        MinecraftServer server = start();
        assertTrue(ForgeHolograms.hologramMap.isEmpty());
        assertTrue(new File(config, "hologramtext").isDirectory());
        assertTrue(server.func_71187_D().func_71555_a().get("forgeholograms") instanceof HologramCommand);

        Files.write(new File(config, "holograms.db").toPath(), "not a database".getBytes());
        start();
        assertTrue(ForgeHolograms.hologramMap.isEmpty());
    }

    @Test
    void createSpawnsInvisibleNamedStandAndSavesIt() {
        MinecraftServer server = start();
        run(server, "forgeholograms create board -1 10 64 -5 Welcome to the server");
        Entity stand = stands(server).get(0);
        assertEquals("Welcome to the server", stand.func_95999_t());
        assertTrue(stand.func_82150_aj() && stand.func_189652_ae() && stand.func_174833_aM());
        assertEquals(Arrays.asList(10.0, 64.0, -5.0, -1.0),
                Arrays.asList(stand.field_70165_t, stand.field_70163_u, stand.field_70161_v, (double) stand.field_71093_bK));
        assertEquals(stand, server.func_71218_a(-1).field_72996_f.get(0));
        assertEquals(stand.func_110124_au(), ForgeHolograms.hologramMap.get("board.1").get(0).getKey());
        assertTrue(new File(config, "holograms.db").isFile());
    }

    @Test
    void loadStacksLinesTopDownAndChecksFileAndLimits() throws Exception {
        MinecraftServer server = start();
        writeText("two.txt", "Top", "Bottom");
        run(server, "forgeholograms load sign 0 0 70 0 two.txt");
        List<Entity> stands = stands(server);
        assertEquals(Arrays.asList("Top", "Bottom"), stands.stream().map(Entity::func_95999_t).collect(Collectors.toList()));
        assertEquals(70.3, stands.get(0).field_70163_u, 1e-9);
        assertEquals(70.0, stands.get(1).field_70163_u, 1e-9);

        run(server, "forgeholograms load out 0 0 70 0 ../x");
        assertEquals(Collections.singletonList("Invalid file name, must be inside the hologramtext folder"), console.said);

        String[] eleven = new String[11];
        Arrays.fill(eleven, "line");
        writeText("eleven.txt", eleven);
        run(server, "forgeholograms load many 0 0 70 0 eleven.txt");
        char[] longLine = new char[101];
        Arrays.fill(longLine, 'x');
        writeText("long.txt", "short", new String(longLine));
        run(server, "forgeholograms load long 0 0 70 0 long.txt");
        assertEquals(3, stands(server).size());
        assertEquals("short", stands(server).get(2).func_95999_t());
        assertEquals(70.3, stands(server).get(2).field_70163_u, 1e-9);
    }

    @Test
    void deleteRemovesEveryStandOfTheId() {
        MinecraftServer server = start();
        run(server, "forgeholograms create board 0 0 64 0 a");
        run(server, "forgeholograms create other 0 5 64 0 b");
        run(server, "forgeholograms delete board");
        assertEquals(Collections.singletonList("b"), stands(server).stream().map(Entity::func_95999_t).collect(Collectors.toList()));
        assertEquals(Collections.singleton("other.1"), ForgeHolograms.hologramMap.keySet());
        run(server, "forgeholograms delete");
        assertEquals(Collections.singletonList("Invalid usage, requires an ID"), console.said);
    }

    @Test
    void tabCompletionOffersAllowedSubcommandsAndIds() {
        MinecraftServer server = start();
        run(server, "forgeholograms create board 0 0 64 0 a");
        ICommand command = server.func_71187_D().func_71555_a().get("forgeholograms");
        assertEquals(Arrays.asList("create", "load", "delete"), command.func_184883_a(server, console, new String[] {""}, null));
        assertEquals(Collections.singletonList("delete"), command.func_184883_a(server, console, new String[] {"d"}, null));
        assertEquals(Collections.singletonList("board"), command.func_184883_a(server, console, new String[] {"delete", "b"}, null));
        assertTrue(command.func_184883_a(server, new Sender(false), new String[] {""}, null).isEmpty());
    }

    @Test
    void restartLoadsSavedIdsAndCanDeleteThem() {
        MinecraftServer server = start();
        run(server, "forgeholograms create board 0 0 64 0 a");
        ForgeHolograms.hologramMap.clear();
        new ForgeHolograms().preInit(new net.minecraftforge.fml.common.event.FMLPreInitializationEvent(ForgeHolograms.MODID, config));
        assertEquals(Collections.singleton("board.1"), ForgeHolograms.hologramMap.keySet());
        run(server, "forgeholograms delete board");
        assertTrue(stands(server).isEmpty() && ForgeHolograms.hologramMap.isEmpty());
    }

    @Test
    void updateTextRemakesHologramAtItsBase() {
        MinecraftServer server = start();
        run(server, "forgeholograms create board 1 3 64 7 old");
        ForgeHolograms.updateText("board", "new top", "new bottom");
        List<Entity> stands = stands(server);
        assertEquals(Arrays.asList("new top", "new bottom"), stands.stream().map(Entity::func_95999_t).collect(Collectors.toList()));
        assertEquals(Arrays.asList(3.0, 64.0, 7.0, 1.0), Arrays.asList(stands.get(1).field_70165_t, stands.get(1).field_70163_u,
                stands.get(1).field_70161_v, (double) stands.get(1).field_71093_bK));
    }

    @Test
    void configChangeSyncsOnlyOwnMod() {
        start();
        ConfigManager.synced.clear();
        MinecraftForge.EVENT_BUS.post(new ConfigChangedEvent.OnConfigChangedEvent("othermod"));
        assertTrue(ConfigManager.synced.isEmpty());
        MinecraftForge.EVENT_BUS.post(new ConfigChangedEvent.OnConfigChangedEvent(ForgeHolograms.MODID));
        assertTrue(ConfigManager.synced.contains(ForgeHolograms.MODID));
    }
}
