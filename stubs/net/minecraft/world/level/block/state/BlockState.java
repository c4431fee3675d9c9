// Stand-in for Minecraft's BlockState: a block and the values of its properties.
package net.minecraft.world.level.block.state;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;

public final class BlockState {
    private final Block block;
    private final Map<Property<?>, Object> values;

    public BlockState(Block block, Map<Property<?>, Object> values) {
        this.block = block;
        this.values = values;
    }

    public Block getBlock() {
        return block;
    }

    public boolean is(Block other) {
        return block == other;
    }

    public boolean is(Set<Block> tag) {
        return tag.contains(block);
    }

    public Collection<Property<?>> getProperties() {
        return values.keySet();
    }

    @SuppressWarnings("unchecked")
    public <T> T getValue(Property<T> property) {
        // A property the block lacks gives null here, whereas Minecraft throws.
        return (T) values.get(property);
    }

    public <T> BlockState setValue(Property<T> property, T value) {
        Map<Property<?>, Object> changed = new LinkedHashMap<>(values);
        // A property the block lacks leaves the state unchanged here, whereas Minecraft throws.
        changed.replace(property, value);
        return new BlockState(block, changed);
    }

    /** Air and water give way to whatever is placed there. */
    public boolean canBeReplaced() {
        // Only air and liquids count here; Minecraft also treats other blocks, such as short
        // grass, as replaceable.
        return block == Blocks.AIR || block instanceof LiquidBlock;
    }

    public boolean canSurvive(ServerLevel level, BlockPos pos) {
        return block.canSurvive(this, level, pos);
    }

    public FluidState getFluidState() {
        return block instanceof LiquidBlock
                ? new FluidState(Fluids.WATER, getValue(LiquidBlock.LEVEL) == 0)
                : new FluidState(Fluids.EMPTY, false);
    }

    @Override
    public String toString() {
        return block + (values.isEmpty() ? "" : values.entrySet().stream()
                .map(entry -> entry.getKey().name() + "=" + entry.getValue().toString().toLowerCase(Locale.ROOT))
                .collect(Collectors.joining(",", "[", "]")));
    }
}
