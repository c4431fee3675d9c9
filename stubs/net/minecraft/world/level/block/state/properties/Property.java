// Stand-in for Minecraft's Property: a block state property's name, default value and parser.
package net.minecraft.world.level.block.state.properties;

import java.util.function.Function;

public record Property<T>(String name, T fallback, Function<String, T> parser) {
}
