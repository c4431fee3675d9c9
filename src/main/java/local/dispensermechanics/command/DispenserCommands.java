/*
 * Builds one Brigadier command tree with reload, get and set branches, and each branch's executor
 * wraps an action that produces a message in run. The parameter word of get and set is completed
 * from the config's parameter names. The value word of set is completed from the config's
 * suggestions for the parameter already typed. run evaluates the action first, then either prints
 * its text as feedback and returns 1, or prints the exception message as a failure and returns 0.
 */
package local.dispensermechanics.command;

import java.util.function.Supplier;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;

import local.dispensermechanics.config.DispenserMechanicsConfig;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.SharedSuggestionProvider;
import net.minecraft.network.chat.Component;

/**
 * /dispensermechanics reload, get &lt;parameter&gt; and set &lt;parameter&gt; &lt;value&gt;. The config does all
 * the checking; its exception message is shown as the failure.
 */
public final class DispenserCommands
{
    private DispenserCommands()
    {
    }

    /**
     * Adds the tree to the given dispatcher. The argument names parameter and value must match the
     * names that the suggestion and executor lambdas read back from the context, including the set
     * value suggestions, which read the parameter word already parsed.
     */
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher)
    {
        dispatcher.register(Commands.literal("dispensermechanics")
                .then(Commands.literal("reload")
                        .executes(context -> run(context.getSource(), () -> {
                            DispenserMechanicsConfig.reload();
                            return "Dispenser Mechanics config reloaded";
                        })))
                .then(Commands.literal("get")
                        .then(Commands.argument("parameter", StringArgumentType.word())
                                .suggests((context, builder) -> SharedSuggestionProvider.suggest(DispenserMechanicsConfig.parameterNames(), builder))
                                .executes(context -> {
                                    // The word is read outside the action, so an exception from
                                    // getString is not caught by run. Only the config call inside
                                    // the lambda is turned into a failure message.
                                    String parameter = StringArgumentType.getString(context, "parameter");
                                    return run(context.getSource(), () -> parameter + " = " + DispenserMechanicsConfig.getParameter(parameter));
                                })))
                .then(Commands.literal("set")
                        .then(Commands.argument("parameter", StringArgumentType.word())
                                .suggests((context, builder) -> SharedSuggestionProvider.suggest(DispenserMechanicsConfig.parameterNames(), builder))
                                .then(Commands.argument("value", StringArgumentType.word())
                                        .suggests((context, builder) -> SharedSuggestionProvider.suggest(
                                                DispenserMechanicsConfig.valueSuggestions(StringArgumentType.getString(context, "parameter")), builder))
                                        .executes(context -> {
                                            String parameter = StringArgumentType.getString(context, "parameter");
                                            String value = StringArgumentType.getString(context, "value");
                                            // The text after "set to" is whatever setParameter
                                            // returns; the test expects "enableToolHoe set to
                                            // false" for the input false.
                                            return run(context.getSource(), () -> parameter + " set to " + DispenserMechanicsConfig.setParameter(parameter, value));
                                        })))));
    }

    private static int run(CommandSourceStack source, Supplier<String> action)
    {
        try
        {
            // The action runs before any feedback is sent, so a config call that throws produces
            // only the failure line and never a success line.
            String message = action.get();
            source.sendSuccess(() -> Component.literal(message), false);
            // Brigadier takes the returned count as the command's result: 1 for the single
            // success, 0 when the config refused.
            return 1;
        }
        catch (IllegalArgumentException | IllegalStateException exception)
        {
            // Any other exception type is not caught and propagates out of this method.
            source.sendFailure(Component.literal(exception.getMessage()));
            return 0;
        }
    }
}
