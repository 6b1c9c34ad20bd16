// Stand-in for Minecraft 1.16.5 with Forge 36.
package net.minecraft.entity;

import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public abstract class Entity {
    private static int nextEntityId;
    private final int entityId = ++nextEntityId;
    public World field_70170_p;
    private double x;
    private double y;
    private double z;

    public Entity(World world) {
        field_70170_p = world;
    }

    public int func_145782_y() { return entityId; }
    public double func_226277_ct_() { return x; }
    public double func_226278_cu_() { return y; }
    public double func_226281_cx_() { return z; }

    /**
     * Only stores the coordinates, unlike Minecraft, which also moves the entity's bounding box.
     */
    public void func_70107_b(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public BlockPos func_233580_cy_() {
        return new BlockPos(x, y, z);
    }
}
