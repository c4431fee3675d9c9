/*
 * Entry point run once at mod startup: it loads the JSON config from the loader's config
 * directory, installs the dispenser behaviors, then registers the commands, discarding any
 * Throwable from that last step. Behaviors read the config when dispensing, so it must be loaded
 * first.
 */
package local.dispensermechanics;

import local.dispensermechanics.behavior.DispenserRegistry;
import local.dispensermechanics.config.DispenserMechanicsConfig;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;

public final class DispenserMechanicsMod implements ModInitializer
{
    public static final String MOD_ID = "dispensermechanics";

    @Override
    public void onInitialize()
    {
        DispenserMechanicsConfig.load(FabricLoader.getInstance().getConfigDir().resolve("dispensermechanics.json"));
        DispenserRegistry.registerAll();
        try
        {
            DispenserCommandsRegistration.init();
        }
        catch (Throwable ignored)
        {
        }
    }
}
