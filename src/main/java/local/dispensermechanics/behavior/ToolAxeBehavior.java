/*
 * Gives axes a dispenser action on the block in front when enabled in config. It tries three
 * transformations in order: the item's own block-transformer component, removing wax, then
 * scraping one oxidation stage off copper. The first that applies damages the axe by one and
 * returns the same stack to the dispenser. If none applies, or the feature is off, the default
 * behavior ejects the axe.
 */
package local.dispensermechanics.behavior;

import java.util.Optional;

import local.dispensermechanics.config.DispenserMechanicsConfig;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.core.component.BlockTransformer;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.dispenser.BlockSource;
import net.minecraft.core.dispenser.DefaultDispenseItemBehavior;
import net.minecraft.core.dispenser.DispenseItemBehavior;
import net.minecraft.core.dispenser.OptionalDispenseItemBehavior;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.HoneycombItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.DispenserBlock;
import net.minecraft.world.level.block.WeatheringCopper;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public final class ToolAxeBehavior extends OptionalDispenseItemBehavior
{
    private final DispenseItemBehavior fallback = new DefaultDispenseItemBehavior();

    @Override public ItemStack execute(BlockSource source, ItemStack stack)
    {
        this.setSuccess(false);
        if (!DispenserMechanicsConfig.get().enableToolAxe)
        {
            return this.fallback.dispense(source, stack);
        }

        ServerLevel level = source.level();
        Direction facing = source.state().getValue(DispenserBlock.FACING);
        BlockPos front = source.pos().relative(facing);
        BlockState frontState = level.getBlockState(front);

        Holder<BlockTransformer> transformer = stack.get(DataComponents.BLOCK_TRANSFORMER);
        if (transformer != null)
        {
            // The simulated click hits the center of the front block on the face turned toward the
            // dispenser, as if a player stood at the dispenser using the axe.
            BlockHitResult hit = new BlockHitResult(Vec3.atCenterOf(front), facing.getOpposite(), front, false);
            // Anonymous subclass gives access to the protected player-less constructor
            UseOnContext context = new UseOnContext(level, null, InteractionHand.OFF_HAND, stack, hit) { };
            // Only a result that consumes the action counts; otherwise the lookup continues with
            // the wax and copper tables below.
            if (transformer.value().transformBlock(context).consumesAction())
            {
                // Damage is applied without a player entity, and the empty callback does nothing
                // when the axe breaks.
                stack.hurtAndBreak(1, level, null, item -> { });
                this.setSuccess(true);
                return stack;
            }
        }

        // The wax-off table maps a waxed block to its unwaxed counterpart. withPropertiesOf copies
        // matching properties, such as facing or slab type, onto the new block.
        Block unwaxed = HoneycombItem.WAX_OFF_BY_BLOCK.get().get(frontState.getBlock());
        if (unwaxed != null)
        {
            level.setBlockAndUpdate(front, unwaxed.withPropertiesOf(frontState));
            level.playSound(null, front, SoundEvents.AXE_WAX_OFF.value(), SoundSource.BLOCKS, 1, 1);
            // 3004: wax-off particles
            level.levelEvent(null, 3004, front, 0);
            stack.hurtAndBreak(1, level, null, item -> { });
            this.setSuccess(true);
            return stack;
        }

        // getPrevious yields the state one oxidation stage lower, or empty for blocks that cannot
        // be scraped.
        Optional<BlockState> scraped = WeatheringCopper.getPrevious(frontState);
        if (scraped.isPresent())
        {
            level.setBlockAndUpdate(front, scraped.get());
            level.playSound(null, front, SoundEvents.AXE_SCRAPE.value(), SoundSource.BLOCKS, 1, 1);
            // 3005: scrape particles
            level.levelEvent(null, 3005, front, 0);
            stack.hurtAndBreak(1, level, null, item -> { });
            this.setSuccess(true);
            return stack;
        }

        return this.fallback.dispense(source, stack);
    }
}
