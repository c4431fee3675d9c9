// Stand-in for Minecraft's DispenserBlock: fires the first non-empty slot through the behaviour registered for its item.
package net.minecraft.world.level.block;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.dispenser.BlockSource;
import net.minecraft.core.dispenser.DefaultDispenseItemBehavior;
import net.minecraft.core.dispenser.DispenseItemBehavior;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.DispenserBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;

public class DispenserBlock extends Block {
    public static final Property<Direction> FACING = new Property<>("facing", Direction.NORTH, Direction::byName);
    public static final Map<Item, DispenseItemBehavior> DISPENSER_REGISTRY = new HashMap<>();
    private static final DispenseItemBehavior DEFAULT_BEHAVIOR = new DefaultDispenseItemBehavior();

    public DispenserBlock() {
        super(null, null, FACING);
    }

    public static void registerBehavior(Item item, DispenseItemBehavior behavior) {
        DISPENSER_REGISTRY.put(item, behavior);
    }

    public void dispenseFrom(ServerLevel level, BlockState state, BlockPos pos) {
        DispenserBlockEntity dispenser = level.getBlockEntity(pos);
        // This fires the first non-empty slot, whereas Minecraft picks a random non-empty slot.
        for (int slot = 0; slot < DispenserBlockEntity.SIZE; slot++) {
            ItemStack stack = dispenser.getItem(slot);
            if (!stack.isEmpty()) {
                DispenseItemBehavior behavior = DISPENSER_REGISTRY.getOrDefault(stack.getItem(), DEFAULT_BEHAVIOR);
                dispenser.setItem(slot, behavior.dispense(new BlockSource(level, pos, state, dispenser), stack));
                return;
            }
        }
    }
}
