// Stand-in for Minecraft's CommandSourceStack: the server console, which prints a command's feedback.
package net.minecraft.commands;

import java.util.function.Supplier;

import net.minecraft.network.chat.Component;

public class CommandSourceStack {
    public void sendSuccess(Supplier<Component> message, boolean broadcastToOps) {
        System.out.println(message.get().getString());
    }

    public void sendFailure(Component message) {
        System.out.println("error: " + message.getString());
    }
}
