/*
 * Reads ShovelItem's private static FLATTENABLES map, from block to block state, through a
 * Mixin-generated accessor.
 */
package local.dispensermechanics.mixin;

import java.util.Map;

import net.minecraft.world.item.ShovelItem;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(ShovelItem.class)
public interface ShovelItemAccessor {
    @Accessor("FLATTENABLES")
    static Map<Block, BlockState> getFlattenables() {
        // Mixin replaces this body, so the throw runs only if the mixin was not applied.
        throw new AssertionError();
    }
}
