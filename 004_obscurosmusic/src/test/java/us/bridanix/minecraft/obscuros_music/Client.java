/*
 * Plays an in-memory Minecraft 1.16.5 client for Obscuros Music together with the server that
 * sends it packet objects. start builds a client world in the plains biome, a player and a new
 * ObscurosMusic. tick posts a player-tick END event and then steps the sound handler. region, mix
 * and command build the objects that Server.send delivers. main plays a scripted session, and show
 * prints each playing sound with its loops and the known regions.
 */
package us.bridanix.minecraft.obscuros_music;

import static us.bridanix.minecraft.obscuros_music.network.Server.send;

import net.minecraft.client.Minecraft;
import net.minecraft.client.audio.ISound;
import net.minecraft.client.audio.LocatableSound;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraft.world.World;
import net.minecraft.world.biome.Biome;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

import us.bridanix.minecraft.obscuros_music.network.MixPacket;
import us.bridanix.minecraft.obscuros_music.network.Server;
import us.bridanix.minecraft.obscuros_music.network.SoundCommandPacket;

/** The example: plays the Minecraft 1.16.5 client with Obscuros Music, and the server that sends it packets. */
public class Client {
    /**
     * Shared by start, tick and main; each start replaces it.
     */
    static PlayerEntity player;

    static void start(double x, double y, double z) {
        // The world's key is World.field_234918_g_, the same key region writes as a string into
        // each region's dimension.
        World world = new World(World.field_234918_g_);
        world.field_72995_K = true;
        world.biome = new Biome().setRegistryName("minecraft:plains");
        player = new PlayerEntity(world);
        player.func_70107_b(x, y, z);
        Minecraft.func_71410_x().field_71439_g = player;
        new ObscurosMusic();
    }

    static void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, player));
            // Each tick posts the player event before stepping the sound handler.
            Minecraft.func_71410_x().func_147118_V().func_215289_a(false);
        }
    }

    /**
     * A null biome with a box gives a box region; a null box leaves the bounds at their defaults.
     * Music and effect both get loops 1.
     */
    static Region region(String biome, int[] box, String music, String effect) {
        Region region = new Region();
        region.biome = biome;
        if (box != null) {
            region.minX = box[0];
            region.maxX = box[1];
            region.minY = box[2];
            region.maxY = box[3];
            region.minZ = box[4];
            region.maxZ = box[5];
        }
        // Taken from the same key the world uses, so these regions always match the player's
        // dimension.
        region.dimension = World.field_234918_g_.toString();
        region.musicId = music;
        region.musicLoop = 1;
        region.effectId = effect;
        region.effectLoop = 1;
        return region;
    }

    static MixPacket mix(String id, String... tracks) {
        SoundMix mix = new SoundMix();
        mix.id = id;
        // Each track id becomes a ResourceLocation in the order given.
        for (String track : tracks) mix.tracks.add(new ResourceLocation(track));
        return new MixPacket(mix);
    }

    static SoundCommandPacket command(SoundCommandPacket.Type type, String id, int loops) {
        // loops is set on the packet after construction.
        SoundCommandPacket packet = new SoundCommandPacket(type, id);
        packet.loops = loops;
        return packet;
    }

    static void show(String step) {
        System.out.println("== " + step);
        // TrackingSound entries also print their remaining loops.
        for (ISound sound : Minecraft.func_71410_x().func_147118_V().playing)
            System.out.printf("  playing %s %s%s at %.0f %.0f %.0f%n", sound.func_147650_b(), sound.func_184365_d(),
                    sound instanceof TrackingSound ? " loops " + ((TrackingSound) sound).loops : "",
                    sound.func_147649_g(), sound.func_147654_h(), sound.func_147651_i());
        System.out.println("  regions " + ObscurosMusic.config.regions);
    }

    public static void main(String[] args) {
        start(50, 64, 50);
        // Regions go to the client wrapped by Server.region; mixes and commands are sent as built.
        send(Server.region(region(null, new int[] {0, 10, 60, 70, 0, 10}, "obscuros:castle", "obscuros:gate")));
        send(Server.region(region("minecraft:plains", null, "obscuros:meadow", null)));
        send(mix("mix:battle", "obscuros:battle1", "obscuros:battle2"));
        show("server sent a box region, a biome region and a mix");
        tick(20);
        show("player ticked 20 times at 50 64 50, in the plains");
        // Moving to 5 64 5 puts the player inside the box region.
        player.func_70107_b(5, 64, 5);
        tick(20);
        show("player walked into the box");
        // The horn is played with 2 loops and shown one tick later.
        send(command(SoundCommandPacket.Type.P_SOUND, "obscuros:horn", 2));
        tick(1);
        show("server: P_SOUND obscuros:horn, 2 loops; a tick later");
        // These commands are shown with no tick in between, so each snapshot shows the state right
        // after receipt.
        send(command(SoundCommandPacket.Type.P_MUSIC, "mix:battle", 1));
        show("server: P_MUSIC mix:battle");
        send(command(SoundCommandPacket.Type.S_MUSIC, "all", 0));
        show("server: S_MUSIC all");
        send(command(SoundCommandPacket.Type.S_ALL, "all", 0));
        show("server: S_ALL");
        // Minecraft's own background music goes straight to the sound handler; the snapshot after
        // it shows whether it was let through.
        Minecraft.func_71410_x().func_147118_V().func_147682_a(
                new LocatableSound(new SoundEvent(new ResourceLocation("minecraft:music.game")), SoundCategory.MUSIC) {});
        show("Minecraft played its own music.game");
    }
}
