// Stand-in for Minecraft's FluidState: the fluid in a block, and whether it is a source.
package net.minecraft.world.level.material;

public record FluidState(Fluid fluid, boolean isSource) {
    public boolean is(Fluid other) {
        return fluid == other;
    }
}
