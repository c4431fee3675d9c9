/*
 * Turns dirt in front of a dispenser into mud when it dispenses a water potion. execute checks the
 * config flag, the potion type and the target block in turn, and only when all three match does it
 * place mud and return a glass bottle. Any failed check falls through to the behavior given to the
 * constructor, or to the superclass default when that is null.
 */
package local.dispensermechanics.behavior;

import local.dispensermechanics.config.DispenserMechanicsConfig;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.component.DataComponents;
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
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.DispenserBlock;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Emptying a Water Potion from a dispenser: if mud creation is enabled and the
 * target block is dirt, replace it with mud and return an empty glass bottle.
 * Otherwise the original behaviour is used.
 */
public final class WaterPotionBehavior extends OptionalDispenseItemBehavior {

    /**
     * Behavior to delegate to when no mud is made; may be null.
     */
    private final DispenseItemBehavior original;

    public WaterPotionBehavior(DispenseItemBehavior original) {
        this.original = original;
    }

    @Override
    public ItemStack execute(BlockSource source, ItemStack stack) {
        // Start with success=false; it is set only once mud has been created.
        this.setSuccess(false);

        // The config is read on every dispense, so a changed flag applies from the next item.
        if (DispenserMechanicsConfig.get().enableMudCreation) {
            PotionContents contents = stack.get(DataComponents.POTION_CONTENTS);
            // Stacks without potion contents, or holding any potion other than plain water, skip
            // the mud path.
            if (contents != null && contents.is(Potions.WATER)) {
                ServerLevel level = source.level();
                Direction facing = source.state().getValue(DispenserBlock.FACING);
                // The target is the single block next to the dispenser's front face.
                BlockPos targetPos = source.pos().relative(facing);
                BlockState targetState = level.getBlockState(targetPos);

                // Only plain dirt matches; any other block goes to the fallback.
                if (targetState.is(Blocks.DIRT)) {
                    level.setBlockAndUpdate(targetPos, Blocks.MUD.defaultBlockState());

                    level.playSound(
                        null,
                        targetPos,
                        SoundEvents.GENERIC_SPLASH,
                        SoundSource.BLOCKS,
                        1.0F,
                        1.0F
                    );

                    this.setSuccess(true);
                    
                    // One potion is used up and a glass bottle is handed back as the remainder.
                    return consumeWithRemainder(source, stack, new ItemStack(Items.GLASS_BOTTLE));
                }
            }
        }

        // A null fallback means the superclass default behavior runs instead.
        if (this.original != null) {
            return this.original.dispense(source, stack);
        }
        return super.execute(source, stack);
    }
}
