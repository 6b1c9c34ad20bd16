// Stand-in for Minecraft 1.12.2 with Forge 14.23.
package net.minecraft.entity;

import java.util.UUID;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;

public abstract class Entity {
    public World field_70170_p;
    public int field_71093_bK;
    public double field_70165_t;
    public double field_70163_u;
    public double field_70161_v;
    public int field_70173_aa;
    private final UUID uuid = UUID.randomUUID();
    private String customName = "";
    private boolean invisible;
    private boolean noGravity;
    private boolean alwaysRenderNameTag;

    public Entity(World world) {
        field_70170_p = world;
        field_71093_bK = world.dimension;
    }

    public void func_96094_a(String name) { customName = name; }
    public String func_95999_t() { return customName; }
    public void func_82142_c(boolean value) { invisible = value; }
    public boolean func_82150_aj() { return invisible; }
    public void func_189654_d(boolean value) { noGravity = value; }
    public boolean func_189652_ae() { return noGravity; }
    public void func_174805_g(boolean value) { alwaysRenderNameTag = value; }
    public boolean func_174833_aM() { return alwaysRenderNameTag; }

    /**
     * Removes the entity from the world's list at once, unlike Minecraft, which marks it dead for
     * the world to drop on its next tick.
     */
    public void func_70106_y() {
        field_70170_p.field_72996_f.remove(this);
    }

    public UUID func_110124_au() {
        return uuid;
    }

    public Vec3d func_174791_d() {
        return new Vec3d(field_70165_t, field_70163_u, field_70161_v);
    }

    public BlockPos func_180425_c() {
        return new BlockPos(field_70165_t, field_70163_u, field_70161_v);
    }
}
