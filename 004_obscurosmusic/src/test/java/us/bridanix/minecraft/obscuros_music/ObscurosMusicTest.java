/*
 * Drives the mod end to end: each packet goes through Server.send, which writes it and feeds the
 * bytes to the mod's channel, tick advances the client, and results are read from the sound
 * handler's list of playing sounds. startClient runs before every test and resets that shared
 * state, so each test begins with no sounds and the player at 5, 64, 5. The tests expect region
 * sounds to begin on the twentieth tick, boxes to rank ahead of biome regions, and server music to
 * outrank region music.
 */
package us.bridanix.minecraft.obscuros_music;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static us.bridanix.minecraft.obscuros_music.Client.*;
import static us.bridanix.minecraft.obscuros_music.network.Server.send;

import io.netty.buffer.Unpooled;

import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.client.Minecraft;
import net.minecraft.client.audio.ISound;
import net.minecraft.client.audio.LocatableSound;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.network.PacketBuffer;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import us.bridanix.minecraft.obscuros_music.network.MixPacket;
import us.bridanix.minecraft.obscuros_music.network.Server;
import us.bridanix.minecraft.obscuros_music.network.SoundCommandPacket;
import us.bridanix.minecraft.obscuros_music.network.SoundCommandPacket.Type;

class ObscurosMusicTest {
    /**
     * The tests read these as min and max pairs for x, y and z: x 0 to 10, y 60 to 70, z 0 to 10,
     * so the start position lies inside and 10, 70, 10 counts as inside too.
     */
    static final int[] BOX = {0, 10, 60, 70, 0, 10};

    @BeforeEach
    void startClient() {
        // Unregisters the previous test's instance so events posted in this test do not also reach
        // it.
        if (ObscurosMusic.INSTANCE != null) MinecraftForge.EVENT_BUS.unregister(ObscurosMusic.INSTANCE);
        // Cleared before start, so sounds left from an earlier test do not show up in the lists
        // the assertions compare.
        sounds().clear();
        start(5, 64, 5);
    }

    static List<ISound> sounds() {
        return Minecraft.func_71410_x().func_147118_V().playing;
    }

    /**
     * Gives each playing sound as its location and category, in list order, for example [a:effect
     * VOICE, a:music MUSIC].
     */
    static String playing() {
        return sounds().stream().map(s -> s.func_147650_b() + " " + s.func_184365_d()).collect(Collectors.toList()).toString();
    }

    @Test
    void regionsAndMixesSurviveTheWireAndAreKeptSmallestFirst() {
        // Sent as biome, then the large box, then the small box, while the expected list reverses
        // this, so the order comes from size and kind rather than arrival.
        Region biome = region("minecraft:plains", null, null, "a:effect");
        biome.effectCooldown = 40;
        send(Server.region(biome));
        send(Server.region(region(null, new int[] {0, 100, 0, 100, 0, 100}, "a:music", null)));
        send(Server.region(region(null, BOX, null, null)));
        // The dimension text is taken from the biome region after it was sent, so the expectation
        // holds whatever default region fills in.
        assertEquals("[[0,10,60,70,0,10,%1$s], [0,100,0,100,0,100,%1$s], [minecraft:plains,%1$s]]".replace("%1$s", biome.dimension),
                ObscurosMusic.config.regions.toString());
        // Index 2 is the biome region and index 1 the 100-block box, by the order just asserted.
        Region plains = ObscurosMusic.config.regions.get(2);
        Region box = ObscurosMusic.config.regions.get(1);
        // Checks that the cooldown of 40 and the loop counts of 1 survive encoding, and that the
        // fields left null stay null.
        assertEquals("null a:effect 1 40 a:music 1 null", plains.musicId + " " + plains.effectId + " " + plains.effectLoop + " "
                + plains.effectCooldown + " " + box.musicId + " " + box.musicLoop + " " + box.effectId);

        send(mix("mix:battle", "a:one", "two"));
        // A track given without a namespace, such as two, is expected back as minecraft:two.
        assertEquals("[a:one, minecraft:two]", ObscurosMusic.config.mixes.get("mix:battle").tracks.toString());
        PacketBuffer big = new PacketBuffer(Unpooled.buffer());
        MixPacket.toBytes(mix("mix:big"), big);
        // Overwrites the last four bytes written with the int 1000 and expects decoding to throw;
        // setInt returns a ByteBuf, hence the cast.
        assertThrows(IllegalArgumentException.class, () -> MixPacket.fromBytes((PacketBuffer) big.setInt(big.writerIndex() - 4, 1000)));
    }

    @Test
    void commandKeepsLoopsAndDelayAndRefusesUnknownType() {
        SoundCommandPacket sent = command(Type.P_SOUND, "a:horn", 3);
        sent.delay = 5;
        PacketBuffer buf = new PacketBuffer(Unpooled.buffer());
        SoundCommandPacket.toBytes(sent, buf);
        SoundCommandPacket received = SoundCommandPacket.fromBytes(buf);
        assertEquals("P_SOUND 6 6", received.type + " " + received.loops + " " + received.delay);
        // Puts 9 in the first byte and rewinds the reader so the same bytes are decoded again, and
        // the test expects 9 to be refused as a type.
        buf.setByte(0, 9).readerIndex(0);
        assertThrows(IllegalArgumentException.class, () -> SoundCommandPacket.fromBytes(buf));
    }

    @Test
    void enteringRegionPlaysEffectAndMusicThatFollowThePlayer() {
        send(Server.region(region(null, BOX, "a:music", "a:effect")));
        tick(19);
        // A tick for a player in another world, posted before the twentieth tick, is expected not
        // to start the local player's region sounds.
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, new PlayerEntity(new World(World.field_234918_g_))));
        assertEquals("[]", playing());
        tick(1);
        // Index 1 is the music, after the effect, as the later assertion on playing shows.
        ISound music = sounds().get(1);
        // 10, 70, 10 is the box's far corner, so the player is still inside and the same music
        // object must keep playing.
        player.func_70107_b(10, 70, 10);
        tick(40);
        assertEquals("[a:effect VOICE, a:music MUSIC]", playing());
        assertEquals(music, sounds().get(1));
        // The music's coordinate is expected to follow the player to 10 instead of staying where
        // it started.
        assertEquals(10.0, music.func_147649_g());
        assertEquals(1.0F, music.func_147653_e());
    }

    @Test
    void regionMatchesDimensionKeyAndBoundsOrBiome() {
        Region nether = region(null, BOX, "a:nether", null);
        // Same box as the start position but in another dimension, so it must not match.
        nether.dimension = "ResourceKey[minecraft:dimension / minecraft:the_nether]";
        send(Server.region(nether));
        // y 64 to 64 contains the start position but not x and z of 4, so after the move the
        // plains region takes over.
        send(Server.region(region(null, new int[] {5, 20, 64, 64, 5, 20}, "a:edge", null)));
        send(Server.region(region("minecraft:desert", null, "a:desert", null)));
        send(Server.region(region("minecraft:plains", null, "a:plains", null)));
        tick(20);
        // Only the box is expected here, although the plains region also fits the start position.
        assertEquals("[a:edge MUSIC]", playing());
        player.func_70107_b(4, 64, 4);
        tick(20);
        assertEquals("[a:plains MUSIC]", playing());
    }

    @Test
    void serverCommandsPlayAndStopSounds() {
        send(command(Type.P_MUSIC, "a:first", 1));
        // The second music command is expected to replace the first, and calm gains the minecraft
        // namespace.
        send(command(Type.P_MUSIC, "calm", 1));
        send(command(Type.P_SOUND, "a:effect", 0));
        tick(1);
        assertEquals("[minecraft:calm MUSIC, a:effect VOICE]", playing());
        // Stop commands are expected to act at once, with no tick in between.
        send(command(Type.S_SOUND, "a:effect", 0));
        send(command(Type.S_MUSIC, "calm", 0));
        assertEquals("[]", playing());
        send(command(Type.P_MUSIC, "a:music", 1));
        send(command(Type.P_SOUND, "a:effect", 1));
        send(command(Type.S_ALL, "all", 0));
        assertEquals("[]", playing());
    }

    @Test
    void serverMusicIsNotCutByRegionChange() {
        send(Server.region(region(null, BOX, "a:region", null)));
        send(command(Type.P_MUSIC, "a:server", 1));
        // Forty ticks passes the twentieth tick at which region music starts in the other tests,
        // yet the server's track is expected to remain.
        tick(40);
        assertEquals("[a:server MUSIC]", playing());
    }

    @Test
    void minecraftMusicIsCancelledButModSoundsPass() {
        // The empty braces make an anonymous subclass, since LocatableSound is abstract; this game
        // music is expected to be gone once the mod's music starts.
        Minecraft.func_71410_x().func_147118_V().func_147682_a(
                new LocatableSound(new SoundEvent(new ResourceLocation("music.game")), SoundCategory.MUSIC) {});
        // Called on the instance directly rather than through a packet.
        ObscurosMusic.INSTANCE.serverMusic("a:music", 1, 0);
        assertEquals("[a:music MUSIC]", playing());
    }

    @Test
    void mixPlaysTracksInOrderAndCountsLoopAtEnd() {
        send(mix("mix:battle", "a:one", "a:two"));
        send(command(Type.P_MUSIC, "mix:battle", 0));
        TrackingSound mix = (TrackingSound) sounds().get(0);
        StringBuilder steps = new StringBuilder(mix.loops + ":");
        // Each step calls func_230510_t_ and then reads the location, so the string records the
        // returned flag and the track current after that call.
        for (int i = 0; i < 8; i++) steps.append(' ').append(mix.func_230510_t_()).append(' ').append(mix.func_147650_b());
        // Each track is expected twice in a row after the first, and the eighth call returns false
        // with the sound back on a:one.
        assertEquals("2: true a:one true a:two true a:two true a:one true a:one true a:two true a:two false a:one", steps.toString());
        // Playing the mix as an effect and then stopping it by the same name is expected to leave
        // nothing playing.
        send(command(Type.P_SOUND, "mix:battle", 1));
        send(command(Type.S_SOUND, "mix:battle", 0));
        send(command(Type.S_MUSIC, "mix:battle", 0));
        assertEquals("[]", playing());
    }
}
