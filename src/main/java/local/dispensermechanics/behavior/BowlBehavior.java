/*
 * Lets a dispenser fill a bowl with mushroom stew from an adult mooshroom standing in the block in
 * front, when milking is enabled in config. Unlike the bucket and bottle wrappers, it keeps no
 * earlier behavior, so every other case ejects the bowl through a plain default behavior.
 */
package local.dispensermechanics.behavior;

import local.dispensermechanics.config.DispenserMechanicsConfig;

import net.minecraft.core.Direction;
import net.minecraft.core.dispenser.BlockSource;
import net.minecraft.core.dispenser.DefaultDispenseItemBehavior;
import net.minecraft.core.dispenser.DispenseItemBehavior;
import net.minecraft.core.dispenser.OptionalDispenseItemBehavior;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.animal.cow.MushroomCow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.DispenserBlock;
import net.minecraft.world.phys.AABB;

public final class BowlBehavior extends OptionalDispenseItemBehavior
{
    private final DispenseItemBehavior fallback = new DefaultDispenseItemBehavior();

    @Override public ItemStack execute(BlockSource source, ItemStack stack)
    {
        this.setSuccess(false);
        if (DispenserMechanicsConfig.get().enableMilking)
        {
            ServerLevel level = source.level();
            Direction facing = source.state().getValue(DispenserBlock.FACING);
            AABB front = new AABB(source.pos().relative(facing));
            // The search box is exactly the one block in front. Any adult mooshroom in it is
            // enough, and the cow itself is left unchanged, so it can be milked again on the next
            // pulse.
            if (!level.getEntitiesOfClass(MushroomCow.class, front, cow -> !cow.isBaby()).isEmpty())
            {
                level.playSound(null, source.pos(), SoundEvents.MOOSHROOM_MILK, SoundSource.BLOCKS, 1, 1);
                this.setSuccess(true);
                return this.consumeWithRemainder(source, stack, new ItemStack(Items.MUSHROOM_STEW));
            }
        }
        return this.fallback.dispense(source, stack);
    }
}
