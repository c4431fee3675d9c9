// Stand-in for Minecraft's NetherWartBlock: grows on soul sand, ripe at age 3.
package net.minecraft.world.level.block;

import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.state.properties.Property;

public class NetherWartBlock extends Block {
    public static final Property<Integer> AGE = new Property<>("age", 0, Integer::valueOf);

    public NetherWartBlock() {
        super(below -> below.is(Blocks.SOUL_SAND), () -> Items.NETHER_WART, AGE);
    }
}
