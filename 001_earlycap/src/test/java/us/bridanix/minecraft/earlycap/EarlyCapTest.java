/*
 * Runs the EarlyCap mod against the Pixelmon harness and checks the bottle-cap rules. The server
 * is started once, and the interaction list is copied right after setup. Each test then resets the
 * shared static state: EarlyCap.config, the sent chat lines and the opened screens. The tests
 * cover which interaction setup leaves, how earlycaps.json is written and read, the minimum level
 * for a gold cap, what a silver cap does, and which clicks are passed over.
 */
package us.bridanix.minecraft.earlycap;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static us.bridanix.minecraft.earlycap.PixelmonServer.use;

import com.pixelmonmod.pixelmon.api.interactions.IInteraction;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.comm.ChatHandler;
import com.pixelmonmod.pixelmon.comm.packetHandlers.OpenScreenPacket;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;
import com.pixelmonmod.pixelmon.entities.pixelmon.interactions.InteractionBottleCap;
import com.pixelmonmod.pixelmon.enums.items.EnumBottleCap;
import com.pixelmonmod.pixelmon.items.BottlecapItem;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class EarlyCapTest {

  /**
   * A relative path, so it resolves against the working folder, inside the "config" folder that
   * PixelmonServer.start creates.
   */
  static final File CONFIG = new File("config/earlycaps.json");
  /**
   * Copied right after setup, so the setup check sees the list exactly as setup left it, whatever
   * later tests do.
   */
  static List<IInteraction> afterSetup;
  /**
   * JUnit builds a new test instance for each test method by default, so each test gets its own
   * player as the owner of its Pokémon.
   */
  final PlayerEntity player = new PlayerEntity(PixelmonServer.world);

  @BeforeAll
  static void startServer() {
    // Deleting the file before start makes setup take its missing-file path.
    CONFIG.delete();
    PixelmonServer.start();
    afterSetup = new ArrayList<>(PixelmonEntity.interactionList);
  }

  @BeforeEach
  void defaultConfig() {
    // A fresh Configuration undoes any minLevel read from a file by an earlier test; the gold-cap
    // test relies on it giving a minimum of 50.
    EarlyCap.config = new Configuration();
    // The recorders are static, so they are cleared here; otherwise an index such as get(1) would
    // count messages from other tests.
    ChatHandler.sent.clear();
    OpenScreenPacket.opened.clear();
  }

  PixelmonEntity pokemon(int level) {
    return new PixelmonEntity(PixelmonServer.world, new Pokemon(player, level));
  }

  /**
   * Two caps, so a use that takes one shows as a drop from 2 to 1 while the stack keeps an item.
   */
  static ItemStack caps(EnumBottleCap type) {
    return new ItemStack(new BottlecapItem(type), 2);
  }

  static boolean trained(PixelmonEntity pixelmon, BattleStatsType stat) {
    return pixelmon.getPokemon().getIVs().isHyperTrained(stat);
  }

  @Test
  void setupReplacesPixelmonsBottleCapInteraction() {
    assertFalse(afterSetup.stream().anyMatch(i -> i instanceof InteractionBottleCap));
    assertEquals(1, afterSetup.stream().filter(i -> i instanceof InteractionCustomCap).count());
  }

  @Test
  void configIsWrittenWhenMissingAndReadWhenPresent() throws Exception {
    // Removing the file again makes this preInit write the default file, not read an earlier one.
    CONFIG.delete();
    EarlyCap.preInit(new FMLCommonSetupEvent());
    assertEquals(50, EarlyCap.config.getMinLevel());
    // The exact bytes are compared, so the file must be compact JSON with no spaces or newline.
    assertEquals("{\"minLevel\":50}", new String(Files.readAllBytes(CONFIG.toPath())));
    // Overwriting with 30 checks that the second preInit reads the file instead of keeping the
    // value already loaded.
    Files.write(CONFIG.toPath(), "{\"minLevel\":30}".getBytes());
    EarlyCap.preInit(new FMLCommonSetupEvent());
    assertEquals(30, EarlyCap.config.getMinLevel());
  }

  @Test
  void goldCapTrainsAllSixFromMinLevelAndUsesOneCap() {
    ItemStack gold = caps(EnumBottleCap.GOLD);
    // Level 49 is one below the minimum of 50. The click is still handled (true), but it only
    // sends the chat line, trains nothing and leaves func_190916_E at 2.
    PixelmonEntity below = pokemon(49);
    assertTrue(use(below, player, gold));
    assertEquals(Collections.singletonList("Your Pokémon must be at least level 50 to use a bottle cap."), ChatHandler.sent);
    assertFalse(trained(below, BattleStatsType.HP));
    assertEquals(2, gold.func_190916_E());

    // Level 50 passes, so the minimum is inclusive. All six stats become hyper-trained and
    // func_190916_E goes from 2 to 1.
    PixelmonEntity atMin = pokemon(50);
    assertTrue(use(atMin, player, gold));
    assertTrue(Arrays.stream(BattleStatsType.values()).allMatch(stat -> trained(atMin, stat)));
    assertEquals(1, gold.func_190916_E());

    // A second gold cap on a fully trained Pokémon is still handled. Its message is at index 1
    // because index 0 holds the level-49 message, and the stack stays at 1.
    assertTrue(use(atMin, player, gold));
    assertEquals("This Pokémon's stats are all hyper trained already.", ChatHandler.sent.get(1));
    assertEquals(1, gold.func_190916_E());
  }

  @Test
  void silverCapOpensScreenAndTrainsNothing() {
    PixelmonEntity pixelmon = pokemon(60);
    // With ATTACK already trained, the expected screen payload has a 0 in the second slot and 1 in
    // the other five, followed by the entity's func_145782_y.
    pixelmon.getPokemon().getIVs().setHyperTrained(BattleStatsType.ATTACK, true);
    ItemStack silver = caps(EnumBottleCap.SILVER);
    assertTrue(use(pixelmon, player, silver));
    assertEquals(Collections.singletonList("BottleCap [1, 0, 1, 1, 1, 1, " + pixelmon.func_145782_y() + "]"), OpenScreenPacket.opened);
    assertFalse(trained(pixelmon, BattleStatsType.HP));
    // Opening the silver-cap screen takes no cap and trains nothing.
    assertEquals(2, silver.func_190916_E());
  }

  @Test
  void otherItemsAndOtherPlayersPokemonAreNotHandled() {
    // A plain Item returns false, so the click would go on to any later interaction.
    assertFalse(use(pokemon(100), player, new ItemStack(new Item(), 1)));
    // This Pokémon's owner is a different PlayerEntity, so the gold cap is refused without
    // training.
    PixelmonEntity theirs = new PixelmonEntity(PixelmonServer.world, new Pokemon(new PlayerEntity(PixelmonServer.world), 100));
    assertFalse(use(theirs, player, caps(EnumBottleCap.GOLD)));
    assertFalse(trained(theirs, BattleStatsType.HP));
  }

}
