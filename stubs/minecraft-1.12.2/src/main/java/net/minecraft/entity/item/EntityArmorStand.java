// Stand-in for Minecraft 1.12.2 with Forge 14.23.
package net.minecraft.entity.item;

import net.minecraft.entity.Entity;
import net.minecraft.world.World;

public class EntityArmorStand extends Entity {
    /**
     * Sets the fields directly, where the game calls setPosition, which also moves the bounding
     * box.
     */
    public EntityArmorStand(World world, double x, double y, double z) {
        super(world);
        field_70165_t = x;
        field_70163_u = y;
        field_70161_v = z;
    }
}
