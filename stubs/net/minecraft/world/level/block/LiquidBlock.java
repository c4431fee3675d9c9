// Stand-in for Minecraft's LiquidBlock: water, a source at level 0.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.properties.Property;

public class LiquidBlock extends Block {
    public static final Property<Integer> LEVEL = new Property<>("level", 0, Integer::valueOf);

    public LiquidBlock() {
        super(null, null, LEVEL);
    }
}
