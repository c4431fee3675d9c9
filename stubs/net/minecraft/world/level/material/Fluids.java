// Stand-in for Minecraft's Fluids: water, or none.
package net.minecraft.world.level.material;

public final class Fluids {
    public static final Fluid EMPTY = new Fluid(), WATER = new Fluid();
}
