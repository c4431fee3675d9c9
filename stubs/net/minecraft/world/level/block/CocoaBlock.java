// Stand-in for Minecraft's CocoaBlock: a pod that hangs on the jungle log on its FACING side, ripe at age 2.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;

public class CocoaBlock extends Block {
    public static final Property<Direction> FACING = new Property<>("facing", Direction.NORTH, Direction::byName);
    public static final Property<Integer> AGE = new Property<>("age", 0, Integer::valueOf);

    public CocoaBlock() {
        super(null, () -> Items.COCOA_BEANS, FACING, AGE);
    }

    @Override
    public boolean canSurvive(BlockState state, ServerLevel level, BlockPos pos) {
        return level.getBlockState(pos.relative(state.getValue(FACING))).is(BlockTags.JUNGLE_LOGS);
    }
}
