// Stand-in for Minecraft's ShovelItem: its private table of blocks and their path forms, which the mod reaches through a mixin accessor.
package net.minecraft.world.item;

import java.util.Map;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class ShovelItem {
    private static final Map<Block, BlockState> FLATTENABLES = Map.of(
            Blocks.GRASS_BLOCK, Blocks.DIRT_PATH.defaultBlockState(),
            Blocks.DIRT, Blocks.DIRT_PATH.defaultBlockState(),
            Blocks.COARSE_DIRT, Blocks.DIRT_PATH.defaultBlockState(),
            Blocks.ROOTED_DIRT, Blocks.DIRT_PATH.defaultBlockState());
}
