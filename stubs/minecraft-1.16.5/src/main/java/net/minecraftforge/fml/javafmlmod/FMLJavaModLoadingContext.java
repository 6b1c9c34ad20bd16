// Stand-in for Minecraft 1.16.5 with Forge 36.
package net.minecraftforge.fml.javafmlmod;

import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;

public class FMLJavaModLoadingContext {
    private static final FMLJavaModLoadingContext context = new FMLJavaModLoadingContext();
    private final IEventBus modEventBus = new EventBus();

    /**
     * Every caller shares one context and one bus, unlike Forge, where each mod gets its own.
     */
    public static FMLJavaModLoadingContext get() {
        return context;
    }

    public IEventBus getModEventBus() {
        return modEventBus;
    }
}
