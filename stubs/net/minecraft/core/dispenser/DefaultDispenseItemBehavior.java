// Stand-in for Minecraft's DefaultDispenseItemBehavior: drops one item in front of the dispenser.
package net.minecraft.core.dispenser;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.DispenserBlock;

public class DefaultDispenseItemBehavior implements DispenseItemBehavior {
    @Override
    public final ItemStack dispense(BlockSource source, ItemStack stack) {
        return execute(source, stack);
    }

    protected ItemStack execute(BlockSource source, ItemStack stack) {
        spawnItem(source, stack.split(1));
        return stack;
    }

    private static void spawnItem(BlockSource source, ItemStack stack) {
        source.level().spawnItem(source.pos().relative(source.state().getValue(DispenserBlock.FACING)), stack);
    }

    /** Uses one item; the remainder takes its place, goes into a free slot, or is dropped in front. */
    protected ItemStack consumeWithRemainder(BlockSource source, ItemStack stack, ItemStack remainder) {
        stack.shrink(1);
        if (stack.isEmpty()) {
            return remainder;
        }
        ItemStack rest = source.blockEntity().insertItem(remainder);
        if (!rest.isEmpty()) {
            spawnItem(source, rest);
        }
        return stack;
    }
}
