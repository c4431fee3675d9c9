// Stand-in for Minecraft's CropBlock: grows on farmland up to its max age.
package net.minecraft.world.level.block;

import java.util.function.Supplier;

import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;

public class CropBlock extends Block {
    /**
     * Beetroots and torchflowers share this age property here, unlike Minecraft.
     */
    public static final Property<Integer> AGE = new Property<>("age", 0, Integer::valueOf);
    private final int maxAge;

    public CropBlock(int maxAge, Supplier<Item> drop) {
        super(below -> below.is(Blocks.FARMLAND), drop, AGE);
        this.maxAge = maxAge;
    }

    public boolean isMaxAge(BlockState state) {
        return state.getValue(AGE) >= maxAge;
    }

    public BlockState getStateForAge(int age) {
        return defaultBlockState().setValue(AGE, age);
    }
}
