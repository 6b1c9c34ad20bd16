/*
 * Drives the EarlyCap mod without a real game, both for EarlyCapTest and as a runnable demo. start
 * builds the mod and posts the common-setup event on the mod event bus. use walks
 * PixelmonEntity.interactionList the way a right click is dispatched. main runs each level given
 * on the command line through a silver cap, a gold cap and a second gold cap, then tries an
 * unrelated item and another player's Pokémon. show prints each result and clears the chat and
 * screen recorders.
 */
package us.bridanix.minecraft.earlycap;

import com.pixelmonmod.pixelmon.api.interactions.IInteraction;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.comm.ChatHandler;
import com.pixelmonmod.pixelmon.comm.packetHandlers.OpenScreenPacket;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;
import com.pixelmonmod.pixelmon.enums.items.EnumBottleCap;
import com.pixelmonmod.pixelmon.items.BottlecapItem;

import java.io.File;
import java.util.Arrays;
import java.util.stream.Collectors;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.Hand;
import net.minecraft.world.World;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

/**
 * The example: plays the server with Pixelmon, in the working folder. The arguments are the levels of the player's Pokémon.
 */
public class PixelmonServer {

  /**
   * One world shared by every player and Pokémon made here and in EarlyCapTest.
   */
  static final World world = new World(World.field_234918_g_);

  static void start() {
    // The config folder must exist before setup runs, because setup writes earlycaps.json into it
    // when the file is missing.
    new File("config").mkdirs();
    // The mod is built before the setup event is posted, and that event is what runs its setup.
    new EarlyCap();
    FMLJavaModLoadingContext.get()
                            .getModEventBus()
                            .post(new FMLCommonSetupEvent());
  }

  // Pixelmon hands a player's right click to the first interaction that takes it
  static boolean use(PixelmonEntity pixelmon, PlayerEntity player, ItemStack itemStack) {
    // Order matters: the loop stops at the first interaction that returns true, so an earlier
    // interaction that takes the click hides any later one.
    for (IInteraction interaction : PixelmonEntity.interactionList) {
      if (interaction.processInteract(pixelmon, player, Hand.MAIN_HAND, itemStack)) {
        return true;
      }
    }
    // False means no interaction took the click.
    return false;
  }

  /**
   * Each argument is parsed with Integer.parseInt, so a non-numeric level throws
   * NumberFormatException.
   */
  public static void main(String[] args) {
    start();
    System.out.println("minLevel " + EarlyCap.config.getMinLevel());
    PlayerEntity player = new PlayerEntity(world);
    // Three of each cap, shared by every level; the last line prints what is left of both stacks.
    ItemStack gold = new ItemStack(new BottlecapItem(EnumBottleCap.GOLD), 3);
    ItemStack silver = new ItemStack(new BottlecapItem(EnumBottleCap.SILVER), 3);
    // Keeps the most recently made Pokémon so the apple step has a target.
    PixelmonEntity last = null;
    for (String level : args) {
      last = new PixelmonEntity(world, new Pokemon(player, Integer.parseInt(level)));
      show("level " + level + " Pokémon, silver cap", last, use(last, player, silver));
      show("level " + level + " Pokémon, gold cap", last, use(last, player, gold));
      show("level " + level + " Pokémon, gold cap again", last, use(last, player, gold));
    }
    show("an apple", last, use(last, player, new ItemStack(new Item(), 1)));
    // A new PlayerEntity owns this one, so it is not the acting player's Pokémon.
    PixelmonEntity other = new PixelmonEntity(world, new Pokemon(new PlayerEntity(world), 100));
    show("another player's Pokémon, gold cap", other, use(other, player, gold));
    System.out.println("caps left: gold " + gold.func_190916_E() + ", silver " + silver.func_190916_E());
  }

  /**
   * Lists the hyper-trained stats by filtering every BattleStatsType value through the Pokémon's
   * IVs, then prints the recorded chat lines and screens.
   */
  static void show(String what, PixelmonEntity pixelmon, boolean handled) {
    System.out.println(what + ": " + (handled ? "handled" : "not handled") + ", hyper-trained "
        + Arrays.stream(BattleStatsType.values())
                .filter(pixelmon.getPokemon().getIVs()::isHyperTrained)
                .collect(Collectors.toList()));
    ChatHandler.sent.forEach(s -> System.out.println("  chat: " + s));
    OpenScreenPacket.opened.forEach(s -> System.out.println("  screen: " + s));
    // Clearing after printing makes each step show only the messages it caused.
    ChatHandler.sent.clear();
    OpenScreenPacket.opened.clear();
  }

}
