// Stand-in for Minecraft's Commands: builders for command nodes.
package net.minecraft.commands;

import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;

public final class Commands {
    public static LiteralArgumentBuilder<CommandSourceStack> literal(String name) {
        return new LiteralArgumentBuilder<>(name);
    }

    public static RequiredArgumentBuilder<CommandSourceStack> argument(String name, StringArgumentType type) {
        // Ignores the type, which Minecraft passes to the node for parsing.
        return new RequiredArgumentBuilder<>(name);
    }

    public enum CommandSelection {
        DEDICATED
    }
}
