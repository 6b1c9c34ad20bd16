// Stand-in for Pixelmon 9.1.
package com.pixelmonmod.pixelmon.api.pokemon;

import com.pixelmonmod.pixelmon.api.pokemon.stats.IVStore;
import net.minecraft.entity.player.PlayerEntity;

public class Pokemon {
    private final PlayerEntity owner;
    private final int level;
    private final IVStore ivs = new IVStore();

    public Pokemon(PlayerEntity owner, int level) {
        this.owner = owner;
        this.level = level;
    }

    public PlayerEntity getOwnerPlayer() { return owner; }
    public int getPokemonLevel() { return level; }
    public IVStore getIVs() { return ivs; }
}
