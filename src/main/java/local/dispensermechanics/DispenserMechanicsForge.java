/*
 * Mod entry point: its constructor loads JSON settings, registers dispenser behaviors, then
 * subscribes a listener that adds the mod's commands whenever Forge posts a command-registration
 * event.
 */
package local.dispensermechanics;

import java.io.File;

import local.dispensermechanics.behavior.DispenserRegistry;
import local.dispensermechanics.command.DispenserCommands;
import local.dispensermechanics.config.DispenserMechanicsConfig;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.fml.common.Mod;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Mod("dispensermechanics")
public final class DispenserMechanicsForge {
    public static final String MOD_ID = "dispensermechanics";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    public DispenserMechanicsForge() {
        LOGGER.info("Initializing Dispenser Mechanics Forge by ExampleDev...");

        // The relative path resolves against the process working directory, so the file is read
        // from its config folder.
        DispenserMechanicsConfig.load(new File("config", "dispensermechanics.json").toPath());
        DispenserRegistry.registerAll();

        MinecraftForge.EVENT_BUS.addListener(DispenserMechanicsForge::registerCommands);
    }

    /**
     * Receives the dispatcher each time the event fires and passes it to the command registrar.
     */
    private static void registerCommands(RegisterCommandsEvent event) {
        DispenserCommands.register(event.getDispatcher());
    }
}
