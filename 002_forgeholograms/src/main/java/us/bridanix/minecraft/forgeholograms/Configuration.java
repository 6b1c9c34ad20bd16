/*
 * Holds the config-synced settings used when building holograms: vertical gap between stacked
 * lines, and caps on line count and per-line length.
 */
package us.bridanix.minecraft.forgeholograms;

import net.minecraftforge.common.config.Config;

@Config(modid = ForgeHolograms.MODID)
public class Configuration {
    @Config.Comment("The spacing between lines")
    public static double lineSpacing = 0.3;
    @Config.Comment("The maximum lines to allow for multiline holograms")
    public static int maxLines = 10;
    @Config.Comment("The maximum length for a single line")
    public static int maxLineLength = 100;
}
