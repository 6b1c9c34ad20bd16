/*
 * Runs client-side background music and ambient effects chosen by where the player stands, and
 * suppresses every other music-category sound. Each qualifying player tick goes to
 * checkSoundReset, and every 20th also goes to calculateRegionChange. calculateRegionChange finds
 * the first entry of config.regions that holds the player and plays that region's entry effect.
 * checkSoundReset drops finished sounds and starts the current region's music whenever none is
 * playing. The serverMusic, serverEffect and stop methods, reached from the three packet types
 * registered in the constructor, work on the same shared state: current, playingMusic and effects.
 */
package us.bridanix.minecraft.obscuros_music;

import com.google.common.collect.Lists;

import java.util.List;
import java.util.ListIterator;

import net.minecraft.client.Minecraft;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraftforge.client.event.sound.PlaySoundEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.Event;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;
import net.minecraftforge.fml.common.network.FMLNetworkEvent;
import net.minecraftforge.fml.common.network.NetworkRegistry;
import net.minecraftforge.fml.common.network.simpleimpl.SimpleNetworkWrapper;
import net.minecraftforge.fml.relauncher.Side;

import us.bridanix.minecraft.obscuros_music.network.MixPacket;
import us.bridanix.minecraft.obscuros_music.network.RegionPacket;
import us.bridanix.minecraft.obscuros_music.network.SoundCommandPacket;

@Mod(modid = ObscurosMusic.MODID,
        name = ObscurosMusic.NAME,
        version = ObscurosMusic.VERSION,
        acceptableRemoteVersions = "*"
)
public class ObscurosMusic {

    public static final String MODID = "obscuros_music";
    public static final String NAME = "Obscuros Music";
    public static final String VERSION = "1.0";

    /**
     * The channel is named by the lowercased MODID, and the constructor registers all three
     * message types on it.
     */
    public static final SimpleNetworkWrapper NETWORK_WRAPPER = NetworkRegistry.INSTANCE.newSimpleChannel(MODID.toLowerCase());

    /**
     * Assigned as the constructor's last step, so it stays null until the mod object exists.
     */
    public static ObscurosMusic INSTANCE;
    /**
     * Static but replaced by a new Config on each construction.
     */
    public static Config config;
    /**
     * Counts qualifying ticks from 1 up to 20 and is then reset, so the byte never overflows.
     */
    public byte ticks = 0;
    /**
     * The region the player was last found in, compared by reference. It is only replaced when
     * another region matches, so leaving every region keeps the old one, and it is null before the
     * first match and after a disconnect.
     */
    Region current = null;
    /**
     * At most one music sound is tracked here; null lets checkSoundReset start the current
     * region's music.
     */
    TrackingSound playingMusic = null;
    /**
     * Holds both region entry effects and server effects; entries leave the list only in
     * checkSoundReset, once their loops reaches 0.
     */
    List<TrackingSound> effects = Lists.newArrayList();

    /**
     * Discriminators 0, 1 and 2 are all registered for Side.CLIENT, so these messages are handled
     * on the client.
     */
    public ObscurosMusic() {
        MinecraftForge.EVENT_BUS.register(this);
        config = new Config();
        NETWORK_WRAPPER.registerMessage(RegionPacket.class, RegionPacket.Message.class, 0, Side.CLIENT);
        NETWORK_WRAPPER.registerMessage(SoundCommandPacket.class, SoundCommandPacket.Message.class, 1, Side.CLIENT);
        NETWORK_WRAPPER.registerMessage(MixPacket.class, MixPacket.Message.class, 2, Side.CLIENT);
        INSTANCE = this;
    }

    @SubscribeEvent
    public void onSoundPlay(PlaySoundEvent event) {
        // Only music-category sounds that are not TrackingSound (or its subclass TrackingMix) are
        // vetoed, so this mod's own music still plays.
        if (event.getSound().func_184365_d() == SoundCategory.MUSIC && !(event.getSound() instanceof TrackingSound)) {
            event.setResultSound(null);
            event.setResult(Event.Result.DENY);
        }
    }

    @SubscribeEvent
    public void onTick(TickEvent.PlayerTickEvent event) {
        // Works only on the client, in the END phase, and once the player's field_70173_aa is
        // above 100.
        if (event.side == Side.CLIENT && event.phase == TickEvent.Phase.END && event.player.field_70173_aa > 100) {

            ticks++;

            // Region lookup is throttled: counting 1 to 20 runs calculateRegionChange on every
            // 20th qualifying tick.
            if (ticks >= 20) {
                ticks = 0;
                calculateRegionChange();
            }

            // Sound cleanup runs on every qualifying tick, not just every 20th.
            checkSoundReset();

        }
    }

    @SubscribeEvent
    public void onDisconnect(FMLNetworkEvent.ClientDisconnectionFromServerEvent event) {
        // Emptying the regions and current, then stopping all sounds, makes the next server start
        // from no regions and silence.
        config.regions.clear();
        current = null;
        ticks = 0;
        stopAll();
    }

    /**
     * Cleans up finished sounds first, so that a null playingMusic can be refilled by the current
     * region's music in the same call.
     */
    private void checkSoundReset() {
        // Loops of 0 or 1 cover a sound that has used up its repeats or was stopped by clearMusic;
        // looping music (-1) or music with repeats left keeps its reference.
        if (playingMusic != null && playingMusic.loops >= 0 && playingMusic.loops <=1 && !Minecraft.func_71410_x().func_147118_V().func_147692_c(playingMusic)) {
            playingMusic = null;
        }

        // A loops value of 0 means an effect has finished its repeats or was stopped; it is passed
        // to func_147683_b and then removed through the iterator, avoiding a concurrent
        // modification.
        ListIterator<TrackingSound> iterator = effects.listIterator();
        while (iterator.hasNext()) {
            TrackingSound next = iterator.next();
            if (next.loops == 0) {
                Minecraft.func_71410_x().func_147118_V().func_147683_b(next);
                iterator.remove();
            }
        }

        // Region music restarts on the tick after it ends; for example, musicLoop 2 plays twice,
        // playingMusic is nulled, and the track begins again.
        if (current != null && playingMusic == null) {
            if (current.musicId != null) {
                // Ids with the "mix:" prefix are looked up in config.mixes; an unknown mix starts
                // nothing and is looked up again on every tick.
                if (current.musicId.startsWith("mix:")) {
                    if (config.mixes.get(current.musicId) != null) {
                        TrackingMix sound = new TrackingMix(Minecraft.func_71410_x().field_71439_g, config.mixes.get(current.musicId), SoundCategory.MUSIC, current.musicCooldown, current.musicLoop);
                        Minecraft.func_71410_x().func_147118_V().func_147682_a(sound);
                        playingMusic = sound;
                    }
                } else {
                    // Any other id is used directly as a ResourceLocation, with the region
                    // cooldown passed as the start delay.
                    TrackingSound sound = new TrackingSound(Minecraft.func_71410_x().field_71439_g, new SoundEvent(new ResourceLocation(current.musicId)), SoundCategory.MUSIC, current.musicCooldown, current.musicLoop);
                    Minecraft.func_71410_x().func_147118_V().func_147682_a(sound);
                    playingMusic = sound;
                }
            }
        }
    }

    private void calculateRegionChange() {
        // Change music if needed
        for (Region region : config.regions) {
            // The first region in list order that matches both the dimension and the position
            // wins, so the list order decides overlaps.
            if (region.dimension == Minecraft.func_71410_x().field_71439_g.field_71093_bK && region.contains(Minecraft.func_71410_x().field_71439_g.field_70170_p, Minecraft.func_71410_x().field_71439_g.func_180425_c())) {
                // Runs only when the player enters a different region, so staying inside one
                // region does not replay its effect.
                if (region != current) {
                    current = region;
                    // The same track keeps playing across regions, and server-broadcast music
                    // survives region changes. Otherwise the music is stopped, and checkSoundReset
                    // starts the new region's music.
                    if (playingMusic != null && !playingMusic.broadcast && !playingMusic.id.equals(current.musicId)) {
                        clearMusic();
                    }

                    // The entry effect plays once per region entry in the VOICE category and is
                    // tracked in effects for later cleanup.
                    if (current.effectId != null) {
                        if (current.effectId.startsWith("mix:")) {
                            if (config.mixes.get(current.effectId) != null) {
                                TrackingMix sound = new TrackingMix(Minecraft.func_71410_x().field_71439_g, config.mixes.get(current.effectId), SoundCategory.VOICE, current.effectCooldown, current.effectLoop);
                                effects.add(sound);
                                Minecraft.func_71410_x().func_147118_V().func_147682_a(sound);
                            }
                        } else {
                            TrackingSound sound = new TrackingSound(Minecraft.func_71410_x().field_71439_g, new SoundEvent(new ResourceLocation(current.effectId)), SoundCategory.VOICE, current.effectCooldown, current.effectLoop);
                            effects.add(sound);
                            Minecraft.func_71410_x().func_147118_V().func_147682_a(sound);
                        }
                    }
                }
                // Stops at the first containing region, whether or not it changed.
                break;
            }
        }
    }

    private void clearMusic()
    {
        // Setting loops to 0 before calling func_147683_b also matches the loops == 0 and loops <=
        // 1 checks used by checkSoundReset.
        if (playingMusic != null) {
            playingMusic.loops = 0;
            Minecraft.func_71410_x().func_147118_V().func_147683_b(playingMusic);
        }
        playingMusic = null;
    }

    private void clearAll() {
        clearMusic();
        clearEffects();
    }

    //Responds to commands from server.
    public void serverEffect(String id, int loops, int delay) {
        // Server effects are added beside existing ones rather than replacing them. A "mix:" id
        // that is not in config.mixes is ignored, and note that the parameters come as loops then
        // delay, while the constructors take delay then loops.
        if (id.startsWith("mix:")) {
            if (config.mixes.get(id) != null) {
                TrackingMix mix = new TrackingMix(Minecraft.func_71410_x().field_71439_g, config.mixes.get(id), SoundCategory.VOICE, delay, loops);
                // The broadcast flag marks this sound as started by the server.
                mix.broadcast = true;
                Minecraft.func_71410_x().func_147118_V().func_147682_a(mix);
                effects.add(mix);
            }
        } else {
            TrackingSound sound = new TrackingSound(Minecraft.func_71410_x().field_71439_g, new SoundEvent(new ResourceLocation(id)), SoundCategory.VOICE, delay, loops);
            sound.broadcast = true;
            Minecraft.func_71410_x().func_147118_V().func_147682_a(sound);
            effects.add(sound);
        }

    }

    /**
     * Existing music is cleared first. If the mix id is unknown, nothing replaces it, so
     * checkSoundReset falls back to the region's music on the next tick.
     */
    public void serverMusic(String id, int loops, int delay) {
        clearMusic();
        if (id.startsWith("mix:")) {
            if (config.mixes.get(id) != null) {
                TrackingMix sound = new TrackingMix(Minecraft.func_71410_x().field_71439_g, config.mixes.get(id), SoundCategory.MUSIC, delay, loops);
                sound.broadcast = true;
                Minecraft.func_71410_x().func_147118_V().func_147682_a(sound);
                playingMusic = sound;
            }
        } else {
            TrackingSound sound = new TrackingSound(Minecraft.func_71410_x().field_71439_g, new SoundEvent(new ResourceLocation(id)), SoundCategory.MUSIC, delay, loops);
            sound.broadcast = true;
            Minecraft.func_71410_x().func_147118_V().func_147682_a(sound);
            playingMusic = sound;
        }
    }

    /**
     * "all" stops any music; otherwise the id is compared without case against playingMusic.id,
     * which for a mix is the mix's own id.
     */
    public void stopMusic(String id) {
        if ("all".equals(id)) {
            clearMusic();
        } else {
            if (playingMusic != null) {
                System.out.println(playingMusic.func_147650_b().toString());
            }
            if (playingMusic != null && playingMusic.id.equalsIgnoreCase(id)) {
                clearMusic();
            }
        }
    }

    /**
     * Every effect with a matching id is stopped, duplicates included. They stay in the list until
     * checkSoundReset sees their loops at 0 and removes them.
     */
    public void stopEffect(String id) {
        if ("all".equals(id)) {
            clearEffects();
        } else {
            ListIterator<TrackingSound> iterator = effects.listIterator();
            while (iterator.hasNext()) {
                TrackingSound sound = iterator.next();
                if (sound.id.equalsIgnoreCase(id)) {
                    sound.loops = 0;
                    Minecraft.func_71410_x().func_147118_V().func_147683_b(sound);
                }
            }
        }
    }

    /**
     * Stops each effect but leaves it in the list; checkSoundReset removes the entries on the next
     * tick.
     */
    private void clearEffects() {
        ListIterator<TrackingSound> iterator = effects.listIterator();
        while (iterator.hasNext()) {
            TrackingSound sound = iterator.next();
            sound.loops = 0;
            Minecraft.func_71410_x().func_147118_V().func_147683_b(sound);
        }
    }

    public void stopAll() {
        clearAll();
    }

}
