// Stand-in for the host's block transformer component: turns the clicked block into another (an axe strips a log).
package net.minecraft.core.component;

import java.util.Map;

import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public record BlockTransformer(Map<Block, Block> results) {
    public InteractionResult transformBlock(UseOnContext context) {
        BlockState state = context.getLevel().getBlockState(context.getClickedPos());
        Block result = results.get(state.getBlock());
        if (result == null) {
            return InteractionResult.PASS;
        }
        context.getLevel().setBlockAndUpdate(context.getClickedPos(), result.withPropertiesOf(state));
        return InteractionResult.SUCCESS;
    }
}
