/*
 * Handles a player using a bottle cap on their own Pokémon. Only a non-owner or a non-cap item
 * gives false; every other path returns true, including the two that only send a chat message: the
 * Pokémon is below the level, or it has no stat left that is not hyper trained. A gold cap
 * hyper-trains all six stats and takes one item from the stack, while any other cap opens the
 * bottle cap screen, sending one flag per stat in STATS order and then the entity id.
 */
package us.bridanix.minecraft.earlycap;

import com.pixelmonmod.pixelmon.api.interactions.IInteraction;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.api.pokemon.stats.IVStore;
import com.pixelmonmod.pixelmon.comm.ChatHandler;
import com.pixelmonmod.pixelmon.comm.packetHandlers.OpenScreenPacket;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;
import com.pixelmonmod.pixelmon.enums.EnumGuiScreen;
import com.pixelmonmod.pixelmon.enums.items.EnumBottleCap;
import com.pixelmonmod.pixelmon.items.BottlecapItem;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.util.Hand;

/**
 * Pixelmon's bottle cap interaction, from {@link Configuration#getMinLevel()} instead of level 100.
 */
public class InteractionCustomCap implements IInteraction {

  /**
   * Index i of the flags sent to the screen refers to STATS[i].
   */
  private static final BattleStatsType[] STATS = {BattleStatsType.HP, BattleStatsType.ATTACK, BattleStatsType.DEFENSE,
      BattleStatsType.SPECIAL_ATTACK, BattleStatsType.SPECIAL_DEFENSE, BattleStatsType.SPEED};

  @Override
  public boolean processInteract(PixelmonEntity pixelmon, PlayerEntity player, Hand hand, ItemStack itemStack) {
    Pokemon pokemon = pixelmon.getPokemon();
    if (pokemon.getOwnerPlayer() != player || !(itemStack.func_77973_b() instanceof BottlecapItem)) {
      return false;
    }
    int minLevel = EarlyCap.config.getMinLevel();
    if (pokemon.getPokemonLevel() < minLevel) {
      ChatHandler.sendChat(player, "Your Pokémon must be at least level %s to use a bottle cap.", minLevel);
      return true;
    }
    IVStore ivs = pokemon.getIVs();
    // six flags, 1 where the stat can still be trained, then the entity's id
    int[] data = new int[STATS.length + 1];
    boolean trainable = false;
    for (int i = 0; i < STATS.length; i++) {
      data[i] = ivs.isHyperTrained(STATS[i]) ? 0 : 1;
      // Stays false only when all six stats are already hyper trained; with five trained and Speed
      // not, the flags are 0,0,0,0,0,1 and this is true.
      trainable |= data[i] == 1;
    }
    if (!trainable) {
      ChatHandler.sendChat(player, "This Pokémon's stats are all hyper trained already.");
      return true;
    }
    if (((BottlecapItem) itemStack.func_77973_b()).type == EnumBottleCap.GOLD) {
      for (BattleStatsType stat : STATS) {
        ivs.setHyperTrained(stat, true);
      }
      itemStack.func_190918_g(1);
    } else {
      data[STATS.length] = pixelmon.func_145782_y();
      OpenScreenPacket.open(player, EnumGuiScreen.BottleCap, data);
    }
    return true;
  }

}
