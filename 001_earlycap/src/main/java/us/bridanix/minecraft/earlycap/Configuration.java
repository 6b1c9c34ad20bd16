/*
 * Holds the mod's settings; minLevel starts at 50 unless loaded values replace it.
 */
package us.bridanix.minecraft.earlycap;

import lombok.Data;

@Data
public class Configuration {

  private int minLevel = 50;

}
