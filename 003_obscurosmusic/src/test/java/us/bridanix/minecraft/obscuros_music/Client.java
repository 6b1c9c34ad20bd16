/*
 * Plays an in-memory Minecraft 1.12.2 client for Obscuros Music and writes the server's packets as
 * raw bytes. start builds a client world in the plains biome, a player at the given position and a
 * new ObscurosMusic. tick steps the game, posts a player-tick END event and updates the sound
 * handler. send passes a buffer to the mod's network wrapper. Each builder writes a discriminator
 * byte (0 region, 1 command, 2 mix) followed by the fields in the order the receiver reads them.
 * main plays a scripted session, and show prints the sounds playing and the known regions.
 */
package us.bridanix.minecraft.obscuros_music;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import net.minecraft.client.Minecraft;
import net.minecraft.client.audio.ISound;
import net.minecraft.client.audio.PositionedSound;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraft.world.World;
import net.minecraft.world.biome.Biome;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.gameevent.TickEvent;
import net.minecraftforge.fml.common.network.ByteBufUtils;
import net.minecraftforge.fml.common.network.FMLNetworkEvent;

import us.bridanix.minecraft.obscuros_music.network.SoundCommandPacket;

/**
 * The example: plays the Minecraft 1.12.2 client with Obscuros Music, and the server's side of the wire
 * (packets as the discriminator byte, then the bytes that each message's fromBytes reads).
 */
public class Client {
    /**
     * Shared by start, move and tick; each start replaces it, along with the mod instance.
     */
    static EntityPlayer player;

    static void start(double x, double y, double z) {
        World world = new World(0);
        world.field_72995_K = true;
        world.biome = new Biome().setRegistryName("minecraft:plains");
        player = new EntityPlayer(world);
        // The player is placed before the mod is built, so the first tick already sees the start
        // position.
        move(x, y, z);
        Minecraft.func_71410_x().field_71439_g = player;
        new ObscurosMusic();
    }

    static void move(double x, double y, double z) {
        player.field_70165_t = x;
        player.field_70163_u = y;
        player.field_70161_v = z;
    }

    static void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            // Each loop runs a game step, advances the player's field_70173_aa, posts the tick
            // event and then updates the sound handler, in that order.
            Minecraft.func_71410_x().func_71411_J();
            player.field_70173_aa++;
            MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, player));
            Minecraft.func_71410_x().func_147118_V().func_73660_a();
        }
    }

    /**
     * Whatever the wrapper throws is passed on, so a malformed buffer surfaces in the caller;
     * ObscurosMusicTest expects IndexOutOfBoundsException for one.
     */
    static void send(ByteBuf packet) throws Exception {
        ObscurosMusic.NETWORK_WRAPPER.receive(packet);
    }

    /**
     * Writes byte 0, false for "not a biome", the six bounds in the given order, the dimension,
     * then the sounds. The tests pass them as min and max pairs for x, y and z: {0,10,60,70,0,10}
     * contains 5 64 5.
     */
    static ByteBuf boxRegion(int[] bounds, int dimension, String music, String effect) {
        ByteBuf buf = Unpooled.buffer().writeByte(0).writeBoolean(false);
        for (int bound : bounds) buf.writeInt(bound);
        return sounds(buf.writeInt(dimension), music, effect);
    }

    /**
     * Writes byte 0, true for "biome", the biome name, the dimension, then the sounds.
     */
    static ByteBuf biomeRegion(String biome, int dimension, String music, String effect) {
        ByteBuf buf = Unpooled.buffer().writeByte(0).writeBoolean(true);
        ByteBufUtils.writeUTF8String(buf, biome);
        return sounds(buf.writeInt(dimension), music, effect);
    }

    /**
     * For music and then effect, writes whether the id is present. A present id is followed by the
     * byte 1 and the long 0.
     */
    private static ByteBuf sounds(ByteBuf buf, String... ids) {
        for (String id : ids) {
            buf.writeBoolean(id != null);
            if (id != null) {
                ByteBufUtils.writeUTF8String(buf, id);
                buf.writeByte(1).writeLong(0);
            }
        }
        return buf;
    }

    /**
     * The track count written must equal the number of strings that follow. ObscurosMusicTest
     * overwrites it with 1000 so the reader runs past the end.
     */
    static ByteBuf mix(String id, String... tracks) {
        ByteBuf buf = Unpooled.buffer().writeByte(2);
        ByteBufUtils.writeUTF8String(buf, id);
        buf.writeBoolean(false).writeInt(0).writeInt(0).writeInt(tracks.length);
        for (String track : tracks) ByteBufUtils.writeUTF8String(buf, track);
        return buf;
    }

    /**
     * The type goes on the wire as its ordinal, so both sides rely on the same enum order. The id,
     * the loop count and a trailing int 0 follow.
     */
    static ByteBuf command(SoundCommandPacket.Type type, String id, int loops) {
        ByteBuf buf = Unpooled.buffer().writeByte(1).writeByte(type.ordinal());
        ByteBufUtils.writeUTF8String(buf, id);
        return buf.writeInt(loops).writeInt(0);
    }

    static void show(String step) {
        System.out.println("== " + step);
        // Prints id, category and position of every sound in the handler's playing list.
        for (ISound sound : Minecraft.func_71410_x().func_147118_V().playing)
            System.out.printf("  playing %s %s at %.0f %.0f %.0f%n", sound.func_147650_b(), sound.func_184365_d(),
                    sound.func_147649_g(), sound.func_147654_h(), sound.func_147651_i());
        System.out.println("  regions " + ObscurosMusic.config.regions);
    }

    public static void main(String[] args) throws Exception {
        // Starting at 50 64 50 puts the player outside the box, whose x range ends at 10, so only
        // the plains biome region applies.
        start(50, 64, 50);
        send(boxRegion(new int[] {0, 10, 60, 70, 0, 10}, 0, "obscuros:castle", "obscuros:gate"));
        send(biomeRegion("minecraft:plains", 0, "obscuros:meadow", null));
        send(mix("mix:battle", "obscuros:battle1", "obscuros:battle2"));
        show("server sent a box region, a biome region and a mix");
        // In ObscurosMusicTest, region sounds are playing after 120 ticks but not after 100, so
        // these two snapshots fall on either side of that point.
        tick(100);
        show("player lived 100 ticks at 50 64 50, in the plains");
        tick(21);
        show("player lived 121 ticks");
        // 5 64 5 lies inside the box region, which then takes over from the plains biome.
        move(5, 64, 5);
        tick(20);
        show("player walked into the box");
        send(command(SoundCommandPacket.Type.P_MUSIC, "mix:battle", 1));
        tick(1);
        show("server: P_MUSIC mix:battle");
        send(command(SoundCommandPacket.Type.S_SOUND, "all", 0));
        tick(1);
        show("server: S_SOUND all");
        // S_ALL is shown both before and after a tick, so its effect on the playing list can be
        // seen without a tick.
        send(command(SoundCommandPacket.Type.S_ALL, "all", 0));
        show("server: S_ALL");
        tick(1);
        show("a tick later, in the box");
        // Minecraft's own background music goes straight to the sound handler; ObscurosMusicTest
        // expects such MUSIC sounds to be cancelled.
        Minecraft.func_71410_x().func_147118_V().func_147682_a(
                new PositionedSound(new SoundEvent(new ResourceLocation("minecraft:music.game")), SoundCategory.MUSIC) {});
        show("Minecraft played its own music.game");
        // A disconnect clears the regions and stops every sound, as the final snapshot shows.
        MinecraftForge.EVENT_BUS.post(new FMLNetworkEvent.ClientDisconnectionFromServerEvent());
        show("client disconnected");
    }
}
