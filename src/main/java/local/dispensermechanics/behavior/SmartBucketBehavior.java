/*
 * Replaces the empty bucket's dispenser action with a milking step. When milking is enabled and an
 * adult cow or goat stands in the block in front, one bucket becomes a milk bucket. Every other
 * case goes to the bucket behavior captured at registration, or to the default drop if none was
 * captured.
 */
package local.dispensermechanics.behavior;

import local.dispensermechanics.config.DispenserMechanicsConfig;

import net.minecraft.core.Direction;
import net.minecraft.core.dispenser.BlockSource;
import net.minecraft.core.dispenser.DispenseItemBehavior;
import net.minecraft.core.dispenser.OptionalDispenseItemBehavior;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.cow.Cow;
import net.minecraft.world.entity.animal.goat.Goat;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.DispenserBlock;
import net.minecraft.world.phys.AABB;

public final class SmartBucketBehavior extends OptionalDispenseItemBehavior
{
    private final DispenseItemBehavior original;

    public SmartBucketBehavior(DispenseItemBehavior original)
    {
        this.original = original;
    }

    @Override public ItemStack execute(BlockSource source, ItemStack stack)
    {
        this.setSuccess(false);
        if (DispenserMechanicsConfig.get().enableMilking)
        {
            ServerLevel level = source.level();
            Direction facing = source.state().getValue(DispenserBlock.FACING);
            AABB front = new AABB(source.pos().relative(facing));
            // The search covers only the one block in front. The animal is left unchanged, so the
            // same cow can be milked on every pulse.
            if (!level.getEntitiesOfClass(LivingEntity.class, front,
                    entity -> (entity instanceof Cow || entity instanceof Goat) && !entity.isBaby()).isEmpty())
            {
                level.playSound(null, source.pos(), SoundEvents.COW_MILK, SoundSource.BLOCKS, 1, 1);
                this.setSuccess(true);
                // The milk bucket goes through remainder handling: with a single bucket it
                // replaces the stack, and otherwise it is stored in or dropped from the dispenser.
                return this.consumeWithRemainder(source, stack, new ItemStack(Items.MILK_BUCKET));
            }
        }

        if (this.original != null)
        {
            return this.original.dispense(source, stack);
        }
        return super.execute(source, stack);
    }
}
