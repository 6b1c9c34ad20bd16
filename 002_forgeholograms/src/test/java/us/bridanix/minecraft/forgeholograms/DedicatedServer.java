/*
 * Brings up an in-memory dedicated server with three worlds and runs ForgeHolograms through
 * preInit and server start; ForgeHologramsTest uses start to get a new server for each run. main
 * then reads standard input line by line and runs each line as a console command. After each
 * command it prints every entity in every world and the sorted hologram ids.
 */
package us.bridanix.minecraft.forgeholograms;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.TreeSet;

import net.minecraft.entity.Entity;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.WorldServer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.event.FMLServerStartingEvent;

/**
 * The example: plays the dedicated server. It loads Forge Holograms with the config folder given as the first
 * argument, then runs each line of standard input as a console command.
 */
public class DedicatedServer {

    public static MinecraftServer start(File configDirectory) {
        MinecraftServer server = new MinecraftServer();
        // Worlds for dimensions 0, -1 and 1, so a hologram can be placed in any of them;
        // ForgeHologramsTest reads dimension -1 through func_71218_a.
        for (int dimension : new int[] {0, -1, 1}) server.worlds.put(dimension, new WorldServer(dimension));
        FMLCommonHandler.instance().handleServerAboutToStart(server);
        ForgeHolograms mod = new ForgeHolograms();
        // The folder given here is where the mod keeps holograms.db and the hologramtext folder,
        // as ForgeHologramsTest checks.
        mod.preInit(new FMLPreInitializationEvent(ForgeHolograms.MODID, configDirectory));
        // The class is registered only if it carries the annotation, so its static handlers
        // receive bus events such as config changes.
        if (ForgeHolograms.class.isAnnotationPresent(Mod.EventBusSubscriber.class))
            MinecraftForge.EVENT_BUS.register(ForgeHolograms.class);
        // Server start comes after preInit; the command "forgeholograms" is registered from here,
        // as ForgeHologramsTest checks.
        mod.onServerStart(new FMLServerStartingEvent(server));
        return server;
    }

    public static void main(String[] args) throws Exception {
        // With no argument, the folder "config" in the working folder is used.
        MinecraftServer server = start(new File(args.length > 0 ? args[0] : "config"));
        // A TreeSet sorts the ids, so the printout does not depend on the map's iteration order.
        System.out.println("hologram ids: " + new TreeSet<>(ForgeHolograms.hologramMap.keySet()));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            // Blank lines are skipped without an echo.
            if (line.trim().isEmpty()) continue;
            System.out.println("> " + line);
            // The server itself is the command sender here, so console permissions apply.
            server.func_71187_D().func_71556_a(server, line);
            for (WorldServer world : server.worlds.values())
                for (Entity stand : world.field_72996_f)
                    System.out.printf("  stand \"%s\" at %.1f %.1f %.1f dim %d (invisible %b, no gravity %b, name shown %b)%n",
                            stand.func_95999_t(), stand.field_70165_t, stand.field_70163_u, stand.field_70161_v, stand.field_71093_bK,
                            stand.func_82150_aj(), stand.func_189652_ae(), stand.func_174833_aM());
            System.out.println("  hologram ids: " + new TreeSet<>(ForgeHolograms.hologramMap.keySet()));
        }
    }
}
