/*
 * Creates, rewrites and removes multi-line text holograms, each line being an armor stand spawned
 * in a server world, and keeps their identities in a map serialized to holograms.db in the config
 * directory. Entries are stored in hologramMap under keys "<id>.<n>", where n counts lines from
 * the bottom, each holding a stand's UUID and a stored location. Creation, text update and removal
 * all go through this map and rewrite the file after each change. Removal loads each stand's chunk
 * to find the entity by UUID before killing it. updateText reuses that lookup to find the bottom
 * line's position before recreating. preInit must run first, since it sets the logger, directory
 * and instance the other methods rely on.
 */
package us.bridanix.minecraft.forgeholograms;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.entity.Entity;
import net.minecraft.entity.item.EntityArmorStand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.ChunkPos;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;
import net.minecraftforge.common.ForgeChunkManager;
import net.minecraftforge.common.config.Config;
import net.minecraftforge.common.config.ConfigManager;
import net.minecraftforge.fml.client.event.ConfigChangedEvent;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.event.FMLServerStartingEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

import org.apache.commons.lang3.tuple.Pair;
import org.apache.logging.log4j.Logger;

@Mod.EventBusSubscriber
@Mod(modid = ForgeHolograms.MODID, name = ForgeHolograms.NAME, version = ForgeHolograms.VERSION, acceptableRemoteVersions = "*")
public class ForgeHolograms {

    public static final String MODID = "forgeholograms";
    public static final String NAME = "Forge Holograms";
    public static final String VERSION = "1.0.2";
    /**
     * Set in preInit; getTicket passes it to ForgeChunkManager, so tickets can only be requested
     * after preInit has run.
     */
    private static ForgeHolograms INSTANCE;

    public static Configuration config;
    static Logger logger;
    /**
     * Maps "<id>.<n>" to one entry per stand: its UUID and [dimension, truncated x, truncated z].
     * A key holds several entries when the same id is created more than once. Replaced wholesale
     * by loadDB and written out in full by saveDB.
     */
    public static Map<String, List<Pair<UUID, List<Integer>>>> hologramMap = Maps.newHashMap();
    static File directory;
    /**
     * One chunk-loading ticket per dimension, requested lazily by getTicket and reused afterwards.
     */
    private static Map<Integer, ForgeChunkManager.Ticket> ticketMap = Maps.newHashMap();

    @SubscribeEvent
    public static void onConfigChanged(ConfigChangedEvent.OnConfigChangedEvent event) {
        // The event fires for every mod's config changes, so this only syncs when the event is for
        // this mod.
        if(event.getModID().equals(ForgeHolograms.MODID))
            ConfigManager.sync(ForgeHolograms.MODID, Config.Type.INSTANCE);
    }

    @Mod.EventHandler
    public void preInit(FMLPreInitializationEvent event)
    {
        // Logger, instance and directory are assigned before loadDB, because loadDB reads
        // directory and logs through logger.
        logger = event.getModLog();
        INSTANCE = this;
        directory = event.getModConfigurationDirectory();
        loadDB();
        ForgeChunkManager.setForcedChunkLoadingCallback(this, new Callback());
        // Creates the hologramtext folder that the load command resolves file names against; mkdir
        // leaves an existing folder as it is.
        File text = new File(directory + File.separator + "hologramtext");
        text.mkdir();
    }

    /**
     * Overwrites holograms.db with the whole map on every call; an IOException is only printed, so
     * the in-memory map can be ahead of the file.
     */
    private static void saveDB(){
        try
        {
            FileOutputStream fileOut =
                    new FileOutputStream(directory.getPath() + File.separator + "holograms.db");
            ObjectOutputStream out = new ObjectOutputStream(fileOut);
            out.writeObject(hologramMap);
            out.close();
            fileOut.close();
        }catch(IOException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Replaces hologramMap with the map read from holograms.db, or with a new empty map when the
     * file is missing, unreadable or names a class that cannot be found.
     */
    private static void loadDB(){
        try
        {
            FileInputStream in = new FileInputStream(directory.getPath() + File.separator + "holograms.db");
            ObjectInputStream oin = new ObjectInputStream(in);
            hologramMap = (Map<String, List<Pair<UUID, List<Integer>>>>)oin.readObject();
            oin.close();
            in.close();
            logger.info("Hologram IDs Loaded: " + hologramMap.size());
        }catch(FileNotFoundException e)
        {
            logger.error("Could not load database, file missing. Report to ExampleDev if this is not the first time running your server with this mod.");
            hologramMap = Maps.newHashMap();
        }catch(IOException e)
        {
            logger.error("Could not load database, error reading file. Replace holograms.db with a backup or delete the file.");
            hologramMap = Maps.newHashMap();
        }catch(ClassNotFoundException e)
        {
            e.printStackTrace();
            hologramMap = Maps.newHashMap();
        }
    }

    /**
     * Passes the block position's three coordinates as a Vec3d, so the hologram's base sits at the
     * block's integer corner.
     */
    public static void createHologram(String id, BlockPos pos, int dimension, String ... text){
        createHologram(id, new Vec3d(pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p()), dimension, text);
    }

    public static void createHologram(String id, Vec3d position, int dimension, String ... text){
        // The whole request is rejected when there are more lines than maxLines, but only
        // individual lines longer than maxLineLength are dropped.
        if(text.length <= Configuration.maxLines){
            for(int i = 0; i < text.length; i++) {
                //create entity
                if (text[i].length() <= Configuration.maxLineLength) {
                    // Line i sits (n - i - 1) * lineSpacing above the base, so the first line is
                    // on top; with 3 lines, spacing 0.3 and base y 64, the lines land at 64.6,
                    // 64.3 and 64.0.
                    EntityArmorStand stand = new EntityArmorStand(FMLCommonHandler.instance().getMinecraftServerInstance().func_71218_a(dimension), position.field_72450_a,
                            position.field_72448_b + (text.length - i - 1) * Configuration.lineSpacing,
                            position.field_72449_c);
                    stand.func_96094_a(text[i]);
                    stand.func_82142_c(true);
                    stand.func_189654_d(true);
                    stand.func_174805_g(true);
                    FMLCommonHandler.instance().getMinecraftServerInstance().func_71218_a(dimension).func_72838_d(stand);
                    // Suffix n - i numbers lines from the bottom: in that 3-line example the top
                    // line is stored under id.3 and the bottom under id.1. A skipped overlong line
                    // leaves its suffix unused.
                    List<Pair<UUID, List<Integer>>> list = hologramMap.getOrDefault(id + "." + (text.length - i), Lists.newArrayList());
                    // x and z are truncated to int here; getAndLoad later shifts them right by 4
                    // to get the chunk to load.
                    list.add(Pair.of(stand.func_110124_au(),
                            Lists.newArrayList(stand.field_71093_bK, (int) stand.field_70165_t, (int) stand.field_70161_v)));
                    hologramMap.put(id + "." + (text.length - i), list);
                }
            }
            // Saved once after all lines, even when every line was skipped.
            saveDB();
        }else{
            logger.info("Tried to create a hologram with more lines than maximum defined in config.");
        }
    }

    /**
     * Uses each stand under id.1, the bottom line, as a base, then removes every line of the id
     * and recreates the new text at each base. If no id.1 stand can be found, the hologram is
     * removed and nothing is recreated.
     */
    public static void updateText(String id, String ... text){
        List<Pair<Vec3d, Integer>> bases = Lists.newArrayList();
        hologramMap.getOrDefault(id + "." + 1, Lists.newArrayList()).forEach((stand -> {
            Entity entity = getAndLoad(stand.getKey(), stand.getRight());
            // Bases are captured before removeById, which kills these entities.
            if(entity != null) bases.add(Pair.of(entity.func_174791_d(), entity.field_71093_bK));
        }));
        removeById(id);
        for(Pair<Vec3d, Integer> basis: bases) {
            // Loads the base's chunk before recreating, as getAndLoad does before a lookup.
            loadChunk(basis.getRight(), basis.getKey());
            createHologram(id, basis.getLeft(), basis.getRight(), text);
        }
    }

    private static void loadChunk(Integer dim, Vec3d position) {
        // Block x and z are cast to int and shifted right by 4 to give chunk coordinates.
        FMLCommonHandler.instance().getMinecraftServerInstance().func_71218_a(dim).func_72863_F().func_186028_c((int)position.field_72450_a >> 4, (int)position.field_72449_c >> 4);
    }

    /**
     * Loads the chunk at the stored location, using element 0 as the dimension and elements 1 and
     * 2 shifted into chunk x and z, before looking up the UUID; callers treat a null result as not
     * found.
     */
    private static Entity getAndLoad(UUID uuid, List<Integer> location) {
        FMLCommonHandler.instance().getMinecraftServerInstance().func_71218_a(location.get(0)).func_72863_F().func_186028_c(location.get(1) >> 4, location.get(2) >> 4);
        return FMLCommonHandler.instance().getMinecraftServerInstance().func_175576_a(uuid);
    }

    /**
     * Releases the stored location's chunk through this mod's ticket for that dimension.
     */
    private static void unLoad(List<Integer> location) {
        ForgeChunkManager.unforceChunk(getTicket(location.get(0)), new ChunkPos(location.get(1) >> 4, location.get(2) >> 4));
    }

    private static ForgeChunkManager.Ticket getTicket(int dimension) {
        return ticketMap.computeIfAbsent(dimension, (key) ->
                ForgeChunkManager.requestTicket(INSTANCE, FMLCommonHandler.instance().getMinecraftServerInstance().func_71218_a(key), ForgeChunkManager.Type.NORMAL));
    }

    /**
     * Checks suffixes 0 to 19 for this id. Each stand found is killed and dropped from its list.
     * Stands not found stay stored and a warning reports how many, so the key is kept for a later
     * call.
     */
    public static void removeById(String id){
        for(int i = 0; i < 20; i++) {
            String key = id + "." + i;
            // Iterates a copy because the lambda removes entries from the live list.
            Lists.newArrayList(hologramMap.getOrDefault(key, Lists.newArrayList())).iterator().forEachRemaining((stand) -> {
                Entity entity = ForgeHolograms.getAndLoad(stand.getKey(), stand.getRight());
                if (entity != null) {
                    entity.func_70106_y();
                    hologramMap.get(key).remove(stand);
                }
                // Runs whether or not the entity was found.
                ForgeHolograms.unLoad(stand.getRight());
            });
            if(hologramMap.getOrDefault(key, Lists.newArrayList()).isEmpty())
                hologramMap.remove(key);
            else logger.warn("Unable to remove " + hologramMap.getOrDefault(key, Lists.newArrayList()).size() + " holograms with id " + key);
        }
        // Saved once after all suffixes are processed.
        saveDB();
    }

    @Mod.EventHandler
    public void onServerStart(FMLServerStartingEvent event) {
        event.registerServerCommand(new HologramCommand());
    }

    private class Callback implements ForgeChunkManager.OrderedLoadingCallback{

        /**
         * Keeps every ticket currently held in ticketMap, regardless of the tickets offered.
         */
        @Override
        public List<ForgeChunkManager.Ticket> ticketsLoaded(List<ForgeChunkManager.Ticket> tickets, World world, int maxTicketCount) {
            return Lists.newArrayList(ticketMap.values());
        }

        /**
         * No action is taken for the tickets passed here.
         */
        @Override
        public void ticketsLoaded(List<ForgeChunkManager.Ticket> tickets, World world) {

        }

    }
}
