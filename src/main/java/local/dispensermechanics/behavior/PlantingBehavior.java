/*
 * One dispenser behavior serves seeds, crops, saplings and similar items. It tries three actions
 * in a fixed order and stops at the first that succeeds: feeding an animal in front to start
 * breeding, placing the item as a block, then attaching cocoa to a jungle log. Breeding and
 * planting each have their own config flag. Anything left over is ejected by the default behavior,
 * so an item that cannot be used is dropped rather than kept.
 */
package local.dispensermechanics.behavior;

import java.util.List;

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
import net.minecraft.tags.BlockTags;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CocoaBlock;
import net.minecraft.world.level.block.DispenserBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

public final class PlantingBehavior extends OptionalDispenseItemBehavior
{
    private final DispenseItemBehavior fallback = new DefaultDispenseItemBehavior();

    @Override public ItemStack execute(BlockSource source, ItemStack stack)
    {
        this.setSuccess(false);
        ServerLevel level = source.level();
        Direction direction = source.state().getValue(DispenserBlock.FACING);
        BlockPos front = source.pos().relative(direction);

        if (DispenserMechanicsConfig.get().enableBreeding)
        {
            // The filter keeps animals in the block in front that take this item as food, have age
            // exactly 0 and can fall in love now. This skips babies, which have a negative age,
            // and parents on cooldown, which have a positive age.
            List<Animal> animals = level.getEntitiesOfClass(Animal.class, new AABB(front),
                    animal -> animal.isFood(stack) && animal.getAge() == 0 && animal.canFallInLove());
            if (!animals.isEmpty())
            {
                // Only the first match is fed, using one item. Passing null credits no player with
                // the breeding.
                animals.get(0).setInLove(null);
                stack.shrink(1);
                level.playSound(null, front, SoundEvents.GENERIC_EAT.value(), SoundSource.NEUTRAL, 1, 1);
                this.setSuccess(true);
                return stack;
            }
        }

        if (DispenserMechanicsConfig.get().enablePlanting)
        {
            // Plant in front of the dispenser, or one block higher if the front is occupied
            BlockPos targetPos;
            // Example: a dispenser facing sideways into a farmland block finds the farmland not
            // replaceable, so it targets the block above and, if that is empty, plants on top of
            // the farmland. If both spots are filled, nothing is planted here.
            if (level.getBlockState(front).canBeReplaced())
            {
                targetPos = front;
            }
            else if (level.getBlockState(front.above()).canBeReplaced())
            {
                targetPos = front.above();
            }
            else
            {
                targetPos = null;
            }

            if (targetPos != null)
            {
                BlockState placeState = resolveCropState(stack, level, targetPos, direction);
                // A null state means no rule in resolveCropState matched. The survival check here
                // applies to every returned state, including the crop-specific ones.
                if (placeState != null && placeState.canSurvive(level, targetPos))
                {
                    level.setBlockAndUpdate(targetPos, placeState);
                    level.playSound(null, targetPos, SoundEvents.CROP_PLANTED, SoundSource.BLOCKS, 1, 1);
                    // The item is taken straight from the stack with shrink, and no remainder item
                    // is produced.
                    stack.shrink(1);
                    this.setSuccess(true);
                    return stack;
                }
            }

            // Cocoa only reaches this branch when ordinary placement failed. The dispenser must
            // face horizontally into a jungle log. The pod goes in the block beyond the log, with
            // its FACING set back toward the log it hangs on.
            if (stack.is(Items.COCOA_BEANS) && level.getBlockState(front).is(BlockTags.JUNGLE_LOGS))
            {
                Direction attachment = direction.getOpposite();
                if (attachment.getAxis().isHorizontal())
                {
                    BlockPos place = front.relative(direction);
                    if (level.getBlockState(place).canBeReplaced())
                    {
                        BlockState cocoa = Blocks.COCOA.defaultBlockState().setValue(CocoaBlock.FACING, attachment);
                        if (cocoa.canSurvive(level, place))
                        {
                            level.setBlockAndUpdate(place, cocoa);
                            level.playSound(null, place, SoundEvents.CROP_PLANTED, SoundSource.BLOCKS, 1, 1);
                            stack.shrink(1);
                            this.setSuccess(true);
                            return stack;
                        }
                    }
                }
            }
        }

        return this.fallback.dispense(source, stack);
    }

    /**
     * Maps the item to the block state to place at pos, judging the soil directly below. Farm
     * crops need farmland, nether wart needs soul sand, and sweet berries take dirt-tagged blocks
     * or farmland. Pitcher pods also need the block above pos to be replaceable.
     */
    private static BlockState resolveCropState(ItemStack stack, ServerLevel level, BlockPos pos, Direction direction)
    {
        BlockState below = level.getBlockState(pos.below());
        if (stack.is(Items.WHEAT_SEEDS) && below.is(Blocks.FARMLAND))
        {
            return Blocks.WHEAT.defaultBlockState();
        }
        if (stack.is(Items.BEETROOT_SEEDS) && below.is(Blocks.FARMLAND))
        {
            return Blocks.BEETROOTS.defaultBlockState();
        }
        if (stack.is(Items.CARROT) && below.is(Blocks.FARMLAND))
        {
            return Blocks.CARROTS.defaultBlockState();
        }
        if (stack.is(Items.POTATO) && below.is(Blocks.FARMLAND))
        {
            return Blocks.POTATOES.defaultBlockState();
        }
        if (stack.is(Items.PUMPKIN_SEEDS) && below.is(Blocks.FARMLAND))
        {
            return Blocks.PUMPKIN_STEM.defaultBlockState();
        }
        if (stack.is(Items.MELON_SEEDS) && below.is(Blocks.FARMLAND))
        {
            return Blocks.MELON_STEM.defaultBlockState();
        }
        if (stack.is(Items.TORCHFLOWER_SEEDS) && below.is(Blocks.FARMLAND))
        {
            return Blocks.TORCHFLOWER_CROP.defaultBlockState();
        }
        if (stack.is(Items.PITCHER_POD) && below.is(Blocks.FARMLAND) && level.getBlockState(pos.above()).canBeReplaced())
        {
            return Blocks.PITCHER_CROP.defaultBlockState();
        }
        if (stack.is(Items.NETHER_WART) && below.is(Blocks.SOUL_SAND))
        {
            return Blocks.NETHER_WART.defaultBlockState();
        }
        if (stack.is(Items.SWEET_BERRIES) && (below.is(BlockTags.DIRT) || below.is(Blocks.FARMLAND)))
        {
            return Blocks.SWEET_BERRY_BUSH.defaultBlockState();
        }
        // Any other block item is placed as its block's default state if that state can survive
        // here. Wheat is not a block item, so it ends at null and is only used for breeding or
        // dropped.
        if (stack.getItem() instanceof BlockItem blockItem)
        {
            BlockState generic = blockItem.getBlock().defaultBlockState();
            if (generic.canSurvive(level, pos))
            {
                return generic;
            }
        }
        return null;
    }
}
