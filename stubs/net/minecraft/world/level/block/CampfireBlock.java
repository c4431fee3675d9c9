// Stand-in for Minecraft's CampfireBlock: lit or not.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;

public class CampfireBlock extends Block {
    public static final Property<Boolean> LIT = new Property<>("lit", true, Boolean::valueOf);

    public CampfireBlock() {
        super(null, null, LIT);
    }

    /** A campfire here holds no food and shows no particles, so putting it out has nothing more to do. */
    public static void dowse(LivingEntity entity, ServerLevel level, BlockPos pos, BlockState state) {
    }
}
