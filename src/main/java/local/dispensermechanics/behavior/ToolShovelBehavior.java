/*
 * Lets a dispenser use a shovel when the shovel feature is enabled. It puts out a lit campfire
 * directly in front of it, or else flattens the facing block or the one below it. Otherwise it
 * dispenses the stack as a normal item. Flattened forms come from the map read through
 * ShovelItemAccessor, which gives each block the state it turns into. Each success costs one
 * durability point, plays a sound or level event and marks the dispense successful.
 */
package local.dispensermechanics.behavior;

import local.dispensermechanics.config.DispenserMechanicsConfig;
import local.dispensermechanics.mixin.ShovelItemAccessor;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.dispenser.BlockSource;
import net.minecraft.core.dispenser.DefaultDispenseItemBehavior;
import net.minecraft.core.dispenser.DispenseItemBehavior;
import net.minecraft.core.dispenser.OptionalDispenseItemBehavior;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.CampfireBlock;
import net.minecraft.world.level.block.DispenserBlock;
import net.minecraft.world.level.block.state.BlockState;

public final class ToolShovelBehavior extends OptionalDispenseItemBehavior {
    private final DispenseItemBehavior fallback = new DefaultDispenseItemBehavior();

    @Override
    public ItemStack execute(BlockSource source, ItemStack stack) {
        this.setSuccess(false);

        // With the feature off, the shovel is ejected like any item and success stays false.
        if (!DispenserMechanicsConfig.get().enableToolShovel) {
            return this.fallback.dispense(source, stack);
        }

        ServerLevel level = source.level();
        Direction facing = source.state().getValue(DispenserBlock.FACING);
        BlockPos targetPos = source.pos().relative(facing);
        BlockState targetState = level.getBlockState(targetPos);

        // 1. Snuff out lit campfires
        if (targetState.getBlock() instanceof CampfireBlock && targetState.getValue(CampfireBlock.LIT)) {
            // dowse runs the extinguish side effects with no entity, and the LIT property is then
            // cleared explicitly by the next line.
            CampfireBlock.dowse(null, level, targetPos, targetState);
            level.setBlockAndUpdate(targetPos, targetState.setValue(CampfireBlock.LIT, false));
            level.levelEvent(null, 1009, targetPos, 0); // Extinguish sound event
            stack.hurtAndBreak(1, level, null, item -> {});
            this.setSuccess(true);
            return stack;
        }

        // 2. Flatten blocks into paths
        BlockPos flattenPos = null;
        // A null result means the facing block has no flattened form. A match is used only if the
        // block above it is replaceable; otherwise the block one lower is tried, with the facing
        // position as its headroom.
        BlockState modifiedState = ShovelItemAccessor.getFlattenables().get(targetState.getBlock());
        if (modifiedState != null && level.getBlockState(targetPos.above()).canBeReplaced()) {
            flattenPos = targetPos;
        } else {
            BlockPos below = targetPos.below();
            BlockState belowState = level.getBlockState(below);
            BlockState belowModifiedState = ShovelItemAccessor.getFlattenables().get(belowState.getBlock());
            if (belowModifiedState != null && level.getBlockState(targetPos).canBeReplaced()) {
                flattenPos = below;
                modifiedState = belowModifiedState;
            }
        }

        // flattenPos is set only together with its own flattened state. If the facing block has a
        // mapping but no headroom and the lower block fails, modifiedState stays non-null while
        // flattenPos is null, so the fallback runs.
        if (flattenPos != null && modifiedState != null) {
            level.setBlockAndUpdate(flattenPos, modifiedState);
            level.playSound(null, flattenPos, SoundEvents.SHOVEL_FLATTEN, SoundSource.BLOCKS, 1.0F, 1.0F);
            stack.hurtAndBreak(1, level, null, item -> {});
            this.setSuccess(true);
            return stack;
        }

        return this.fallback.dispense(source, stack);
    }
}
