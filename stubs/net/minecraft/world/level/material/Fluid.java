// Stand-in for Minecraft's Fluid.
package net.minecraft.world.level.material;

public final class Fluid {
}
