// Stand-in for Minecraft 1.12.2 with Forge 14.23.
package net.minecraftforge.fml.common.event;

import java.io.File;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class FMLPreInitializationEvent {
    private final String modId;
    private final File configDirectory;

    /**
     * Forge builds this event from its loader data, not these two values.
     */
    public FMLPreInitializationEvent(String modId, File configDirectory) {
        this.modId = modId;
        this.configDirectory = configDirectory;
    }

    public Logger getModLog() {
        return LogManager.getLogger(modId);
    }

    public File getModConfigurationDirectory() {
        return configDirectory;
    }
}
