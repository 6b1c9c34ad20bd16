/*
 * Tests ForgeHolograms by starting a DedicatedServer on a JUnit temporary folder and sending
 * command lines from a recording sender. The sender stores every message sent to it and answers
 * every permission check with the op flag. The tests cover create, load, delete and tab
 * completion. They also cover restoring from holograms.db, updateText, and which config-change
 * events cause a sync. hologramMap is static, so each test reads it right after its own run and
 * expects it to hold only what that run produced.
 */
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
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ForgeHologramsTest {

    /**
     * JUnit gives each test a new empty folder, so holograms.db and text files never carry over
     * between tests.
     */
    @TempDir
    File config;
    final List<String> said = new ArrayList<>();
    /**
     * Flipping this to false makes the sender fail every permission check from then on.
     */
    boolean op = true;
    final ICommandSender sender = new ICommandSender() {
        // The permission level and command name are ignored; only op decides.
        @Override public boolean func_70003_b(int permLevel, String commandName) { return op; }
        // Stores the plain text of each message, so assertions compare exact reply strings.
        @Override public void func_145747_a(ITextComponent component) { said.add(component.func_150260_c()); }
    };

    /**
     * Each call starts a whole new server on the same config folder and runs the lines in order
     * with the recording sender.
     */
    MinecraftServer run(String... lines) {
        MinecraftServer server = DedicatedServer.start(config);
        for (String line : lines) server.func_71187_D().func_71556_a(sender, line);
        return server;
    }

    static List<String> names(MinecraftServer server) {
        return stands(server).stream().map(Entity::func_95999_t).collect(Collectors.toList());
    }

    static List<Entity> stands(MinecraftServer server) {
        // Stands are gathered world by world in the map's order, then in each world's entity
        // order, so list assertions depend on spawn order.
        return server.worlds.values().stream().flatMap(w -> w.field_72996_f.stream()).collect(Collectors.toList());
    }

    void writeText(String name, String... lines) throws Exception {
        // Lines are joined with "\n". The hologramtext folder must already exist, because
        // Files.write does not create missing parent folders.
        Files.write(new File(config, "hologramtext/" + name).toPath(), String.join("\n", lines).getBytes());
    }

    @Test
    void loadStartsEmptyWithoutReadableDatabase() throws Exception {
        // With no holograms.db, the map starts empty and the hologramtext folder is created.
        MinecraftServer server = run();
        assertTrue(ForgeHolograms.hologramMap.isEmpty() && new File(config, "hologramtext").isDirectory());
        assertTrue(server.func_71187_D().func_71555_a().get("forgeholograms") instanceof HologramCommand);
        // A file that is not a database must still leave the map empty after a second start, not
        // fail it.
        Files.write(new File(config, "holograms.db").toPath(), "not a database".getBytes());
        run();
        assertTrue(ForgeHolograms.hologramMap.isEmpty());
    }

    @Test
    void createSpawnsInvisibleNamedStandAndSavesIt() {
        // The argument order is id, dimension, x, y, z, then the text as the remaining words; here
        // the id is board, in dimension -1, at 10 64 -5.
        MinecraftServer server = run("forgeholograms create board -1 10 64 -5 Welcome to the server");
        Entity stand = server.func_71218_a(-1).field_72996_f.get(0);
        assertEquals("Welcome to the server", stand.func_95999_t());
        assertTrue(stand.func_82150_aj() && stand.func_189652_ae() && stand.func_174833_aM());
        assertEquals(Arrays.asList(10.0, 64.0, -5.0, -1.0),
                Arrays.asList(stand.field_70165_t, stand.field_70163_u, stand.field_70161_v, (double) stand.field_71093_bK));
        // The map key is the id with ".1" appended. Its first entry's key equals the stand's
        // func_110124_au.
        assertEquals(stand.func_110124_au(), ForgeHolograms.hologramMap.get("board.1").get(0).getKey());
        assertTrue(new File(config, "holograms.db").isFile());
    }

    @Test
    void loadStacksLinesTopDownAndChecksFileAndLimits() throws Exception {
        new File(config, "hologramtext").mkdir();
        // two.txt makes two stands: "Top" at 70.3 and "Bottom" at the base height 70.0, so the
        // lines stack upward from the base in steps of 0.3.
        writeText("two.txt", "Top", "Bottom");
        // Eleven lines spawn nothing, and a 101-character line is dropped while the file's other
        // line is kept. Neither case sends a message, so the only reply is the one for "../x",
        // which points outside the hologramtext folder.
        String[] eleven = new String[11];
        Arrays.fill(eleven, "line");
        writeText("eleven.txt", eleven);
        char[] longLine = new char[101];
        Arrays.fill(longLine, 'x');
        writeText("long.txt", "short", new String(longLine));
        MinecraftServer server = run("forgeholograms load sign 0 0 70 0 two.txt", "forgeholograms load out 0 0 70 0 ../x",
                "forgeholograms load many 0 0 70 0 eleven.txt", "forgeholograms load long 0 0 70 0 long.txt");
        assertEquals(Arrays.asList("Top", "Bottom", "short"), names(server));
        // "short" sits at 70.3 because its file had two lines; the dropped long line kept its base
        // slot but spawned nothing there.
        assertEquals(Arrays.asList(70.3, 70.0, 70.3), stands(server).stream().map(e -> e.field_70163_u).collect(Collectors.toList()));
        assertEquals(Collections.singletonList("Invalid file name, must be inside the hologramtext folder"), said);
    }

    @Test
    void deleteRemovesEveryStandOfTheId() {
        // Deleting board removes only its stand. The bare "delete" has no ID and only gets the
        // usage reply.
        MinecraftServer server = run("forgeholograms create board 0 0 64 0 a", "forgeholograms create other 0 5 64 0 b",
                "forgeholograms delete board", "forgeholograms delete");
        assertEquals(Collections.singletonList("b"), names(server));
        assertEquals(Collections.singleton("other.1"), ForgeHolograms.hologramMap.keySet());
        assertEquals(Collections.singletonList("Invalid usage, requires an ID"), said);
    }

    @Test
    void tabCompletionOffersAllowedSubcommandsAndIds() {
        MinecraftServer server = run("forgeholograms create board 0 0 64 0 a");
        ICommand command = server.func_71187_D().func_71555_a().get("forgeholograms");
        // An empty prefix offers all three subcommands and "d" narrows them to delete. After
        // delete, ids are offered without the ".1" suffix.
        assertEquals(Arrays.asList("create", "load", "delete"), command.func_184883_a(server, sender, new String[] {""}, null));
        assertEquals(Collections.singletonList("delete"), command.func_184883_a(server, sender, new String[] {"d"}, null));
        assertEquals(Collections.singletonList("board"), command.func_184883_a(server, sender, new String[] {"delete", "b"}, null));
        // A sender without permission gets no completions at all.
        op = false;
        assertTrue(command.func_184883_a(server, sender, new String[] {""}, null).isEmpty());
    }

    @Test
    void restartLoadsSavedIdsAndCanDeleteThem() {
        MinecraftServer server = run("forgeholograms create board 0 0 64 0 a");
        // Clearing the map and running preInit again rebuilds it from holograms.db alone. The
        // delete that follows still finds and removes the stand in the running world.
        ForgeHolograms.hologramMap.clear();
        new ForgeHolograms().preInit(new FMLPreInitializationEvent(ForgeHolograms.MODID, config));
        assertEquals(Collections.singleton("board.1"), ForgeHolograms.hologramMap.keySet());
        server.func_71187_D().func_71556_a(sender, "forgeholograms delete board");
        assertTrue(stands(server).isEmpty() && ForgeHolograms.hologramMap.isEmpty());
    }

    @Test
    void updateTextRemakesHologramAtItsBase() {
        MinecraftServer server = run("forgeholograms create board 1 3 64 7 old");
        // One old line becomes two new ones. The lower stand, index 1, keeps the original base
        // position 3 64 7 in dimension 1.
        ForgeHolograms.updateText("board", "new top", "new bottom");
        assertEquals(Arrays.asList("new top", "new bottom"), names(server));
        Entity base = stands(server).get(1);
        assertEquals(Arrays.asList(3.0, 64.0, 7.0, 1.0), Arrays.asList(base.field_70165_t, base.field_70163_u, base.field_70161_v, (double) base.field_71093_bK));
    }

    @Test
    void configChangeSyncsOnlyOwnMod() {
        run();
        // Events for another mod id cause no sync; only this mod's own MODID is synced.
        ConfigManager.synced.clear();
        MinecraftForge.EVENT_BUS.post(new ConfigChangedEvent.OnConfigChangedEvent("othermod"));
        assertTrue(ConfigManager.synced.isEmpty());
        MinecraftForge.EVENT_BUS.post(new ConfigChangedEvent.OnConfigChangedEvent(ForgeHolograms.MODID));
        assertTrue(ConfigManager.synced.contains(ForgeHolograms.MODID));
    }
}
