// Stand-in for Minecraft's BlockTags: the two tags that the mod reads, as plain sets.
package net.minecraft.tags;

import java.util.Set;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public final class BlockTags {
    public static final Set<Block> DIRT = Set.of(Blocks.DIRT, Blocks.GRASS_BLOCK, Blocks.COARSE_DIRT, Blocks.ROOTED_DIRT, Blocks.MUD);
    public static final Set<Block> JUNGLE_LOGS = Set.of(Blocks.JUNGLE_LOG, Blocks.STRIPPED_JUNGLE_LOG);
}
