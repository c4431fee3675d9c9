/*
 * Replaces the glass bottle's dispenser action. When enabled in config and a water source block
 * sits in front of the dispenser, one bottle becomes a water potion. Otherwise it hands the stack
 * to the glass bottle behavior that was registered before this one, captured at construction. If
 * none was captured, it uses the default drop.
 */
package local.dispensermechanics.behavior;

import local.dispensermechanics.config.DispenserMechanicsConfig;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.dispenser.BlockSource;
import net.minecraft.core.dispenser.DispenseItemBehavior;
import net.minecraft.core.dispenser.OptionalDispenseItemBehavior;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionContents;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraft.world.level.block.DispenserBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluids;

public final class BottleBehavior extends OptionalDispenseItemBehavior
{
    private final DispenseItemBehavior original;

    public BottleBehavior(DispenseItemBehavior original)
    {
        this.original = original;
    }

    @Override public ItemStack execute(BlockSource source, ItemStack stack)
    {
        this.setSuccess(false);
        if (DispenserMechanicsConfig.get().enableWaterBottling)
        {
            ServerLevel level = source.level();
            Direction facing = source.state().getValue(DispenserBlock.FACING);
            BlockPos front = source.pos().relative(facing);
            BlockState frontState = level.getBlockState(front);

            // Only a source block counts; flowing water or any other fluid skips to the delegate.
            // No block is changed, so the water source is never drained.
            if (frontState.getFluidState().is(Fluids.WATER) && frontState.getFluidState().isSource())
            {
                level.playSound(null, front, SoundEvents.BOTTLE_FILL, SoundSource.BLOCKS, 1, 1);
                ItemStack waterBottle = PotionContents.createItemStack(Items.POTION, Potions.WATER);
                this.setSuccess(true);
                // Shrinks the stack by one and routes the water potion through the dispenser's
                // remainder handling rather than returning it directly.
                return this.consumeWithRemainder(source, stack, waterBottle);
            }
        }
        if (this.original != null)
        {
            return this.original.dispense(source, stack);
        }
        return super.execute(source, stack);
    }
}
