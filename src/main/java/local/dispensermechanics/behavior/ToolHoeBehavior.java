/*
 * Lets a dispenser use a hoe on the block in front of it. execute first tries to harvest and
 * replant a mature crop, then tries to till soil, and otherwise dispenses the stack as a normal
 * item. Each phase is gated by its own config flag. Each phase finds its block through a resolver
 * that checks the facing position and then the one below it. Every successful action costs one
 * durability point, plays a sound and marks the dispense successful before returning.
 */
package local.dispensermechanics.behavior;

import local.dispensermechanics.config.DispenserMechanicsConfig;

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
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CocoaBlock;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.DispenserBlock;
import net.minecraft.world.level.block.NetherWartBlock;
import net.minecraft.world.level.block.state.BlockState;

public final class ToolHoeBehavior extends OptionalDispenseItemBehavior {
    /**
     * Used when neither phase acts, so the hoe is ejected like any other item and success stays
     * false.
     */
    private final DispenseItemBehavior fallback = new DefaultDispenseItemBehavior();

    @Override
    public ItemStack execute(BlockSource source, ItemStack stack) {
        // Cleared first so that only a branch below that actually acts reports success, since each
        // one sets it to true just before returning.
        this.setSuccess(false);

        ServerLevel level = source.level();
        Direction facing = source.state().getValue(DispenserBlock.FACING);
        BlockPos targetPos = source.pos().relative(facing);

        // 1. Harvesting mature crops
        if (DispenserMechanicsConfig.get().enableHarvesting) {
            BlockPos cropPos = resolveCropPosition(level, targetPos);
            if (cropPos != null) {
                BlockState cropState = level.getBlockState(cropPos);
                Block block = cropState.getBlock();

                // Generic crops are replanted with getStateForAge(0), so they keep their block
                // type. An immature crop falls past the other checks to tilling, which finds no
                // tillable block there, and ends at the fallback.
                if (block instanceof CropBlock crop && crop.isMaxAge(cropState)) {
                    // Drops are taken from the mature state before it is overwritten, so the yield
                    // is that of a fully grown plant.
                    Block.dropResources(cropState, level, cropPos);
                    level.setBlockAndUpdate(cropPos, crop.getStateForAge(0)); // Replant at age 0
                    level.playSound(null, cropPos, SoundEvents.CROP_BREAK, SoundSource.BLOCKS, 1.0F, 1.0F);
                    // One durability point per harvest, with no entity passed and an empty break
                    // callback.
                    stack.hurtAndBreak(1, level, null, item -> {});
                    this.setSuccess(true);
                    return stack;
                }
                // Nether wart counts as mature at AGE 3 and is replaced by its default block
                // state.
                if (cropState.is(Blocks.NETHER_WART) && cropState.getValue(NetherWartBlock.AGE) == 3) {
                    Block.dropResources(cropState, level, cropPos);
                    level.setBlockAndUpdate(cropPos, Blocks.NETHER_WART.defaultBlockState());
                    level.playSound(null, cropPos, SoundEvents.CROP_BREAK, SoundSource.BLOCKS, 1.0F, 1.0F);
                    stack.hurtAndBreak(1, level, null, item -> {});
                    this.setSuccess(true);
                    return stack;
                }
                // Cocoa is mature at AGE 2. setValue keeps the pod's other properties, such as its
                // facing on the log, and resets only the age.
                if (cropState.is(Blocks.COCOA) && cropState.getValue(CocoaBlock.AGE) == 2) {
                    Block.dropResources(cropState, level, cropPos);
                    level.setBlockAndUpdate(cropPos, cropState.setValue(CocoaBlock.AGE, 0));
                    level.playSound(null, cropPos, SoundEvents.CROP_BREAK, SoundSource.BLOCKS, 1.0F, 1.0F);
                    stack.hurtAndBreak(1, level, null, item -> {});
                    this.setSuccess(true);
                    return stack;
                }
            }
        }

        // 2. Tilling farmland
        if (DispenserMechanicsConfig.get().enableToolHoe) {
            BlockPos tillPos = resolveTillPosition(level, targetPos);
            if (tillPos != null) {
                BlockState targetState = level.getBlockState(tillPos);
                // These three become farmland directly.
                if (targetState.is(Blocks.GRASS_BLOCK) || targetState.is(Blocks.DIRT) || targetState.is(Blocks.DIRT_PATH)) {
                    level.setBlockAndUpdate(tillPos, Blocks.FARMLAND.defaultBlockState());
                    level.playSound(null, tillPos, SoundEvents.HOE_TILL, SoundSource.BLOCKS, 1.0F, 1.0F);
                    stack.hurtAndBreak(1, level, null, item -> {});
                    this.setSuccess(true);
                    return stack;
                }
                // Rooted dirt becomes plain dirt and pops a hanging roots item at the tilled
                // position instead of becoming farmland.
                if (targetState.is(Blocks.ROOTED_DIRT)) {
                    level.setBlockAndUpdate(tillPos, Blocks.DIRT.defaultBlockState());
                    Block.popResource(level, tillPos, new ItemStack(Items.HANGING_ROOTS));
                    level.playSound(null, tillPos, SoundEvents.HOE_TILL, SoundSource.BLOCKS, 1.0F, 1.0F);
                    stack.hurtAndBreak(1, level, null, item -> {});
                    this.setSuccess(true);
                    return stack;
                }
                // Coarse dirt becomes plain dirt, so it takes two dispenses to reach farmland:
                // coarse to dirt, then dirt to farmland.
                if (targetState.is(Blocks.COARSE_DIRT)) {
                    level.setBlockAndUpdate(tillPos, Blocks.DIRT.defaultBlockState());
                    level.playSound(null, tillPos, SoundEvents.HOE_TILL, SoundSource.BLOCKS, 1.0F, 1.0F);
                    stack.hurtAndBreak(1, level, null, item -> {});
                    this.setSuccess(true);
                    return stack;
                }
            }
        }

        return this.fallback.dispense(source, stack);
    }

    /**
     * Prefers the facing position and falls back to the block under it, returning null if neither
     * holds a crop. For example, a sideways dispenser one block above a crop row targets the air
     * over a crop and finds the crop below.
     */
    private static BlockPos resolveCropPosition(ServerLevel level, BlockPos targetPos) {
        if (isCrop(level.getBlockState(targetPos))) return targetPos;
        if (isCrop(level.getBlockState(targetPos.below()))) return targetPos.below();
        return null;
    }

    /**
     * Any CropBlock matches, plus nether wart and cocoa, which execute checks by block rather than
     * through CropBlock.
     */
    private static boolean isCrop(BlockState state) {
        return state.getBlock() instanceof CropBlock || state.is(Blocks.NETHER_WART) || state.is(Blocks.COCOA);
    }

    /**
     * Soil qualifies only if the block above it is replaceable. The facing block is tried first.
     * Otherwise the block below is used when the facing position itself is replaceable, since that
     * position is the space above the lower soil. Returns null if neither qualifies.
     */
    private static BlockPos resolveTillPosition(ServerLevel level, BlockPos targetPos) {
        if (isTillable(level.getBlockState(targetPos)) && level.getBlockState(targetPos.above()).canBeReplaced()) {
            return targetPos;
        }
        BlockPos below = targetPos.below();
        if (isTillable(level.getBlockState(below)) && level.getBlockState(targetPos).canBeReplaced()) {
            return below;
        }
        return null;
    }

    /**
     * Should list the same blocks execute converts; a block matched here but handled by no branch
     * would be resolved and then fall through to the fallback.
     */
    private static boolean isTillable(BlockState state) {
        return state.is(Blocks.GRASS_BLOCK) || state.is(Blocks.DIRT) || state.is(Blocks.DIRT_PATH) || 
               state.is(Blocks.ROOTED_DIRT) || state.is(Blocks.COARSE_DIRT);
    }
}
