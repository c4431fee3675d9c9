/*
 * Hooks the mod's dispenser commands into the command registration event; any Throwable raised
 * while registering the listener is caught and ignored.
 */
package local.dispensermechanics;

import local.dispensermechanics.command.DispenserCommands;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;

final class DispenserCommandsRegistration
{
    static void init()
    {
        try
        {
            CommandRegistrationCallback.EVENT.register((dispatcher, context, selection) -> DispenserCommands.register(dispatcher));
        }
        catch (Throwable ignored)
        {
        }
    }
}
