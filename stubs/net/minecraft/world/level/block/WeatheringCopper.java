// Stand-in for Minecraft's WeatheringCopper: one oxidation step back.
package net.minecraft.world.level.block;

import java.util.Map;
import java.util.Optional;

import net.minecraft.world.level.block.state.BlockState;

public interface WeatheringCopper {
    static Optional<BlockState> getPrevious(BlockState state) {
        // Only the full copper blocks are covered here.
        Map<Block, Block> previous = Map.of(Blocks.EXPOSED_COPPER, Blocks.COPPER_BLOCK,
                Blocks.WEATHERED_COPPER, Blocks.EXPOSED_COPPER, Blocks.OXIDIZED_COPPER, Blocks.WEATHERED_COPPER);
        return Optional.ofNullable(previous.get(state.getBlock())).map(block -> block.withPropertiesOf(state));
    }
}
