/*
 * Forge mod entry point that, on common setup, replaces Pixelmon's bottle-cap interaction with an
 * InteractionCustomCap and then loads settings from config/earlycaps.json into the static config
 * field. The constructor only registers preInit on the mod event bus, and all of the work happens
 * there. If the file exists, Gson parses it; otherwise defaults are built and written out, so the
 * file is present on the next launch.
 */
package us.bridanix.minecraft.earlycap;

import com.google.gson.Gson;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;
import com.pixelmonmod.pixelmon.entities.pixelmon.interactions.InteractionBottleCap;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.file.Paths;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Mod(value = EarlyCap.MODID)
public class EarlyCap {

  public static final String MODID = "earlycap";
  public static final String NAME = "Early Bottlecaps";

  private static final Logger logger = LogManager.getLogger(NAME);
  static Gson gson = new Gson();

  /**
   * Stays null until preInit runs, so any reader must run after common setup.
   */
  public static Configuration config;

  public EarlyCap() {
    IEventBus bus = FMLJavaModLoadingContext.get()
                                            .getModEventBus();
    bus.addListener(EarlyCap::preInit);
  }

  @SubscribeEvent
  public static void preInit(FMLCommonSetupEvent event) {
    // Replace the default bottle cap interaction with the custom one
    PixelmonEntity.interactionList.removeIf(i -> i instanceof InteractionBottleCap);
    // Added only after removeIf has run, so that filter never catches the new entry.
    PixelmonEntity.interactionList.add(new InteractionCustomCap());
    logger.info("Registered custom Bottlecap Interaction");

    File file = Paths.get("config/earlycaps.json")
                     .toFile();
    if (file.exists()) {
      try {
        config = gson.fromJson(new FileReader(file), Configuration.class);
      } catch (FileNotFoundException e) {
        logger.error("Error loading config/earlycaps.json, using default values");
        config = new Configuration();
      }
    } else {
      // Defaults are assigned before the write, so a failed write still leaves minLevel 50 in
      // effect.
      config = new Configuration();
      try {
        FileWriter fileWriter = new FileWriter(file);
        fileWriter.write(gson.toJson(config));
        fileWriter.flush();
        fileWriter.close();
      } catch (IOException e) {
        logger.error("Error writing config/earlycaps.json");
      }
    }

  }

}
