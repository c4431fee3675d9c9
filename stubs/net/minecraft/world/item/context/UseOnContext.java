// Stand-in for Minecraft's UseOnContext: an item used on a clicked block.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.BlockHitResult;

public class UseOnContext {
    private final ServerLevel level;
    private final BlockHitResult hitResult;

    /**
     * Player, hand and stack are ignored here, unlike Minecraft, which keeps them.
     */
    protected UseOnContext(ServerLevel level, Player player, InteractionHand hand, ItemStack stack, BlockHitResult hitResult) {
        this.level = level;
        this.hitResult = hitResult;
    }

    public ServerLevel getLevel() {
        return level;
    }

    public BlockPos getClickedPos() {
        return hitResult.blockPos();
    }
}
