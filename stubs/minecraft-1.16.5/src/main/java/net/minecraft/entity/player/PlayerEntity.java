// Stand-in for Minecraft 1.16.5 with Forge 36.
package net.minecraft.entity.player;

import net.minecraft.entity.Entity;
import net.minecraft.world.World;

/**
 * Concrete here, unlike Minecraft's PlayerEntity, which is abstract and needs a position and
 * GameProfile.
 */
public class PlayerEntity extends Entity {
    public PlayerEntity(World world) {
        super(world);
    }
}
