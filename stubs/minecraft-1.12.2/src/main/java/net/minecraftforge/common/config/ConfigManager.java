// Stand-in for Minecraft 1.12.2 with Forge 14.23. Forge's config files are not kept: a sync is only recorded.
package net.minecraftforge.common.config;

import java.util.ArrayList;
import java.util.List;

public class ConfigManager {
    public static final List<String> synced = new ArrayList<>();

    public static void sync(String modid, Config.Type type) {
        synced.add(modid);
    }
}
