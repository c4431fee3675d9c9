// Stand-in for Minecraft's DataComponents: the item stack components that the mod reads.
package net.minecraft.core.component;

import net.minecraft.core.Holder;
import net.minecraft.world.item.alchemy.PotionContents;

public final class DataComponents {
    public static final DataComponentType<Holder<BlockTransformer>> BLOCK_TRANSFORMER = new DataComponentType<>();
    public static final DataComponentType<PotionContents> POTION_CONTENTS = new DataComponentType<>();
}
