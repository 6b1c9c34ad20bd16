// Stand-in for Minecraft 1.12.2 with Forge 14.23.
package net.minecraft.entity.player;

import net.minecraft.entity.Entity;
import net.minecraft.world.World;

public class EntityPlayer extends Entity {
    public EntityPlayer(World world) {
        super(world);
    }
}
