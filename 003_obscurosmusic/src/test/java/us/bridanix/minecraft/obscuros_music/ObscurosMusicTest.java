/*
 * Checks ObscurosMusic end to end through the Client harness. Before each test, the previous
 * instance is taken off the event bus, the playing list is cleared and a new client starts at 5 64
 * 5. The tests cover region ordering and matching, the tick delay before region sounds, server
 * play and stop commands, and commands from another thread. They also cover mix playback, how
 * Minecraft's own music is cancelled, and what a disconnect does.
 */
package us.bridanix.minecraft.obscuros_music;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static us.bridanix.minecraft.obscuros_music.Client.*;

import io.netty.buffer.ByteBuf;

import java.util.List;
import java.util.concurrent.FutureTask;
import java.util.stream.Collectors;

import net.minecraft.client.Minecraft;
import net.minecraft.client.audio.ISound;
import net.minecraft.client.audio.PositionedSound;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.gameevent.TickEvent;
import net.minecraftforge.fml.common.network.FMLNetworkEvent;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import us.bridanix.minecraft.obscuros_music.network.SoundCommandPacket.Type;

class ObscurosMusicTest {
    /**
     * Bounds as min and max pairs for x, y and z; the start position 5 64 5 lies inside.
     */
    static final int[] BOX = {0, 10, 60, 70, 0, 10};

    @BeforeEach
    void startClient() {
        // The event bus is static, so without this the instance from the previous test would also
        // react to ticks and packets.
        if (ObscurosMusic.INSTANCE != null) MinecraftForge.EVENT_BUS.unregister(ObscurosMusic.INSTANCE);
        // The playing list lives in the shared sound handler and would otherwise carry sounds over
        // between tests.
        playingSounds().clear();
        start(5, 64, 5);
    }

    static List<ISound> playingSounds() {
        return Minecraft.func_71410_x().func_147118_V().playing;
    }

    static String playing() {
        return playingSounds().stream().map(s -> s.func_147650_b() + " " + s.func_184365_d()).collect(Collectors.toList()).toString();
    }

    @Test
    void regionsAndMixesFromServerAreKeptSmallestFirst() throws Exception {
        send(biomeRegion("minecraft:plains", 0, null, null));
        send(boxRegion(new int[] {0, 100, 0, 100, 0, 100}, 0, null, null));
        send(boxRegion(BOX, -1, "a:music", null));
        assertEquals("[[0,10,60,70,0,10,-1], [0,100,0,100,0,100,0], [minecraft:plains,0]]", ObscurosMusic.config.regions.toString());
        assertEquals("a:music", ObscurosMusic.config.regions.get(0).musicId);
        send(mix("mix:battle", "a:one", "a:two"));
        assertEquals("[a:one, a:two]", ObscurosMusic.config.mixes.get("mix:battle").tracks.toString());
        ByteBuf big = mix("mix:big");
        // A count of 1000 with no tracks after it makes the read fail, and the mix is not stored.
        assertThrows(IndexOutOfBoundsException.class, () -> send(big.setInt(big.writerIndex() - 4, 1000)));
        assertEquals(null, ObscurosMusic.config.mixes.get("mix:big"));
    }

    @Test
    void enteringRegionPlaysEffectAndMusicThatFollowThePlayer() throws Exception {
        // After 100 own ticks nothing plays. Twenty ticks of a second player in a world built
        // without start's setup do not start the region sounds either. Twenty more own ticks (120
        // in total) start the effect as VOICE and the music as MUSIC.
        send(boxRegion(BOX, 0, "a:music", "a:effect"));
        tick(100);
        EntityPlayer integratedServerPlayer = new EntityPlayer(new World(0));
        integratedServerPlayer.field_70173_aa = 200;
        for (int i = 0; i < 20; i++) MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, integratedServerPlayer));
        assertEquals("[]", playing());
        tick(20);
        assertEquals("[a:effect VOICE, a:music MUSIC]", playing());
        ISound music = playingSounds().get(1);
        // Moving inside the box keeps the same music object, and its x follows the player to 10.
        move(10, 70, 10);
        tick(40);
        assertEquals("[a:effect VOICE, a:music MUSIC]", playing());
        assertSame(music, playingSounds().get(1));
        assertEquals(10f, music.func_147649_g());
    }

    @Test
    void regionMatchesItsDimensionBoundsOrBiome() throws Exception {
        send(boxRegion(BOX, -1, "a:nether", null));
        send(boxRegion(new int[] {5, 20, 64, 64, 5, 20}, 0, "a:edge", null));
        send(biomeRegion("minecraft:desert", 0, "a:desert", null));
        send(biomeRegion("minecraft:plains", 0, "a:plains", null));
        tick(120);
        assertEquals("[a:edge MUSIC]", playing());
        // At 4 64 4 the player is outside the small box (x below 5), so plains music takes over
        // after 20 ticks.
        move(4, 64, 4);
        tick(20);
        assertEquals("[a:plains MUSIC]", playing());
    }

    @Test
    void serverCommandsPlayAndStopSounds() throws Exception {
        tick(100);
        // A second P_MUSIC replaces the first. A sound with loops 0 plays once and is gone after
        // one tick, while loops 1 stays.
        send(command(Type.P_MUSIC, "a:first", 1));
        send(command(Type.P_MUSIC, "a:second", 1));
        send(command(Type.P_SOUND, "a:effect", 1));
        send(command(Type.P_SOUND, "a:once", 0));
        assertEquals("[a:second MUSIC, a:effect VOICE, a:once VOICE]", playing());
        tick(1);
        assertEquals("[a:second MUSIC, a:effect VOICE]", playing());
        // S_SOUND stops the named effect. S_MUSIC with a different id leaves a:second playing.
        send(command(Type.S_SOUND, "a:effect", 0));
        send(command(Type.S_MUSIC, "a:other", 0));
        assertEquals("[a:second MUSIC]", playing());
        send(command(Type.P_SOUND, "a:effect", 1));
        send(command(Type.S_ALL, "all", 0));
        // Setting the type byte to 9, an ordinal past the end of the enum, plays nothing.
        send(command(Type.P_SOUND, "a:x", 1).setByte(1, 9));
        assertEquals("[]", playing());
        // A command received on another thread is not applied on receipt; it plays only after the
        // next tick.
        FutureTask<Object> fromNetworkThread = new FutureTask<>(() -> { send(command(Type.P_MUSIC, "a:late", 1)); return null; });
        new Thread(fromNetworkThread).start();
        fromNetworkThread.get();
        assertEquals("[]", playing());
        tick(1);
        assertEquals("[a:late MUSIC]", playing());
    }

    @Test
    void serverMusicIsNotCutByRegionChange() throws Exception {
        // Music started by the server is still the only sound after 140 ticks, although the player
        // stands in a region with its own music.
        send(boxRegion(BOX, 0, "a:region", null));
        send(command(Type.P_MUSIC, "a:server", 1));
        tick(140);
        assertEquals("[a:server MUSIC]", playing());
    }

    @Test
    void minecraftMusicIsCancelledButModSoundsPass() {
        // Minecraft's MUSIC is cancelled and its VOICE passes. serverMusic also plays in the MUSIC
        // category and still passes. The id "voice.hi" without a namespace shows up as
        // minecraft:voice.hi.
        Minecraft.func_71410_x().func_147118_V().func_147682_a(
                new PositionedSound(new SoundEvent(new ResourceLocation("music.game")), SoundCategory.MUSIC) {});
        Minecraft.func_71410_x().func_147118_V().func_147682_a(
                new PositionedSound(new SoundEvent(new ResourceLocation("voice.hi")), SoundCategory.VOICE) {});
        ObscurosMusic.INSTANCE.serverMusic("a:music", 1, 0);
        assertEquals("[minecraft:voice.hi VOICE, a:music MUSIC]", playing());
    }

    @Test
    void mixPlaysTracksInOrderAndCountsLoopAtEnd() throws Exception {
        send(mix("mix:battle", "a:one", "a:two"));
        // Playing a mix with loops 1 gives a TrackingSound whose loops field reads 2, starting on
        // the first track.
        send(command(Type.P_MUSIC, "mix:battle", 1));
        TrackingSound mix = (TrackingSound) playingSounds().get(0);
        assertEquals("a:one", mix.func_147650_b().toString());
        assertEquals(2, mix.loops);
        StringBuilder steps = new StringBuilder();
        // Eight calls to func_147657_c, each followed by the current track, give true seven times
        // and then false, with the track moving between a:one and a:two as the expected string
        // shows.
        for (int i = 0; i < 8; i++) steps.append(' ').append(mix.func_147657_c()).append(' ').append(mix.func_147650_b());
        assertEquals(" true a:one true a:two true a:two true a:one true a:one true a:two true a:two false a:one", steps.toString());
        // Mix ids are accepted by P_SOUND, S_SOUND and S_MUSIC, and after the stops nothing is
        // playing.
        send(command(Type.P_SOUND, "mix:battle", 1));
        send(command(Type.S_SOUND, "mix:battle", 0));
        send(command(Type.S_MUSIC, "mix:battle", 0));
        assertEquals("[]", playing());
    }

    @Test
    void disconnectClearsRegionsAndStopsEverything() throws Exception {
        send(boxRegion(BOX, 0, "a:music", "a:effect"));
        tick(120);
        // A disconnect empties the region list and stops every sound.
        MinecraftForge.EVENT_BUS.post(new FMLNetworkEvent.ClientDisconnectionFromServerEvent());
        assertEquals("[] []", ObscurosMusic.config.regions + " " + playing());
    }
}
