// Stand-in for Minecraft's Block: an id, its state properties, the soil it needs below and the item it drops.
package net.minecraft.world.level.block;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;

public class Block {
    String id;
    private final Predicate<BlockState> soil;
    private final Supplier<Item> drop;
    private final List<Property<?>> properties;

    public Block() {
        this(null, null);
    }

    /** soil tests the block below (null: any); drop is null for a block that drops nothing here. */
    public Block(Predicate<BlockState> soil, Supplier<Item> drop, Property<?>... properties) {
        this.soil = soil;
        this.drop = drop;
        this.properties = List.of(properties);
    }

    public BlockState defaultBlockState() {
        return withPropertiesOf(null);
    }

    /** This block's state, with the values of the properties that the other state shares. */
    public BlockState withPropertiesOf(BlockState other) {
        Map<Property<?>, Object> values = new LinkedHashMap<>();
        for (Property<?> property : properties) {
            Object value = other == null ? null : other.getValue(property);
            values.put(property, value == null ? property.fallback() : value);
        }
        return new BlockState(this, values);
    }

    public boolean canSurvive(BlockState state, ServerLevel level, BlockPos pos) {
        return soil == null || soil.test(level.getBlockState(pos.below()));
    }

    public static void dropResources(BlockState state, ServerLevel level, BlockPos pos) {
        Supplier<Item> drop = state.getBlock().drop;
        if (drop != null) {
            popResource(level, pos, new ItemStack(drop.get()));
        }
    }

    public static void popResource(ServerLevel level, BlockPos pos, ItemStack stack) {
        level.spawnItem(pos, stack);
    }

    @Override
    public String toString() {
        return id;
    }
}
