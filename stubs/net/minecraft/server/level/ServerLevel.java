// Stand-in for Minecraft's ServerLevel: blocks by position (air where unset), dispensers' contents and animals.
// Each change it is asked to make prints one line, so a run can be read.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.DispenserBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

/**
 * getBlockEntity makes a dispenser entity for any position, even air, unlike Minecraft, which
 * gives null where there is no block entity.
 */
public class ServerLevel {
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, DispenserBlockEntity> blockEntities = new HashMap<>();
    private final List<LivingEntity> entities = new ArrayList<>();

    public BlockState getBlockState(BlockPos pos) {
        return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState());
    }

    /**
     * No neighbour or shape updates happen here, and the result is always true.
     */
    public boolean setBlockAndUpdate(BlockPos pos, BlockState state) {
        blocks.put(pos, state);
        System.out.println("set " + pos + " " + state);
        return true;
    }

    public DispenserBlockEntity getBlockEntity(BlockPos pos) {
        return blockEntities.computeIfAbsent(pos, key -> new DispenserBlockEntity());
    }

    public void addFreshEntity(LivingEntity entity) {
        entities.add(entity);
    }

    public <T extends LivingEntity> List<T> getEntitiesOfClass(Class<T> type, AABB box, Predicate<? super T> filter) {
        return entities.stream().filter(type::isInstance).map(type::cast)
                .filter(entity -> box.contains(entity.position()) && filter.test(entity)).toList();
    }

    public void playSound(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        System.out.println("sound " + sound.location() + " at " + pos);
    }

    public void levelEvent(Player player, int type, BlockPos pos, int data) {
        System.out.println("level event " + type + " at " + pos);
    }

    public void spawnItem(BlockPos pos, ItemStack stack) {
        System.out.println("dropped " + stack + " at " + pos);
    }
}
