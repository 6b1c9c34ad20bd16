// Stand-in for Minecraft 1.16.5 with Forge 36.
package net.minecraft.util;

public class RegistryKey<T> {
    private final ResourceLocation registryName;
    private final ResourceLocation location;

    /**
     * Keys are not interned here, so two keys with the same names are different, unequal objects.
     */
    public RegistryKey(ResourceLocation registryName, ResourceLocation location) {
        this.registryName = registryName;
        this.location = location;
    }

    @Override
    public String toString() {
        return "ResourceKey[" + registryName + " / " + location + "]";
    }
}
