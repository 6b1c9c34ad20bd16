// Stand-in for Pixelmon 9.1.
package com.pixelmonmod.pixelmon.entities.pixelmon;

import com.pixelmonmod.pixelmon.api.interactions.IInteraction;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.entities.pixelmon.interactions.InteractionBottleCap;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.entity.Entity;
import net.minecraft.world.World;

public class PixelmonEntity extends Entity {
    public static final List<IInteraction> interactionList = new ArrayList<>();
    private final Pokemon pokemon;

    static {
        // Lists only a bottle cap interaction, where Pixelmon lists many.
        interactionList.add(new InteractionBottleCap());
    }

    public PixelmonEntity(World world, Pokemon pokemon) {
        super(world);
        this.pokemon = pokemon;
    }

    public Pokemon getPokemon() {
        return pokemon;
    }
}
