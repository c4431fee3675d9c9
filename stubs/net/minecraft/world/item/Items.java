// Stand-in for Minecraft's Items: the items that the mod names; each id is its field's name in lower case.
package net.minecraft.world.item;

import java.lang.reflect.Field;
import java.util.Locale;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.core.component.BlockTransformer;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.level.block.Blocks;

public final class Items {
    private static final Holder<BlockTransformer> STRIP = new Holder<>(new BlockTransformer(Map.of(Blocks.JUNGLE_LOG, Blocks.STRIPPED_JUNGLE_LOG)));

    public static final Item WOODEN_HOE = tool(59), COPPER_HOE = tool(190), STONE_HOE = tool(131), IRON_HOE = tool(250),
            GOLDEN_HOE = tool(32), DIAMOND_HOE = tool(1561), NETHERITE_HOE = tool(2031);
    public static final Item WOODEN_SHOVEL = tool(59), COPPER_SHOVEL = tool(190), STONE_SHOVEL = tool(131), IRON_SHOVEL = tool(250),
            GOLDEN_SHOVEL = tool(32), DIAMOND_SHOVEL = tool(1561), NETHERITE_SHOVEL = tool(2031);
    public static final Item WOODEN_AXE = axe(59), COPPER_AXE = axe(190), STONE_AXE = axe(131), IRON_AXE = axe(250),
            GOLDEN_AXE = axe(32), DIAMOND_AXE = axe(1561), NETHERITE_AXE = axe(2031);
    public static final Item WHEAT_SEEDS = new Item(), BEETROOT_SEEDS = new Item(), PUMPKIN_SEEDS = new Item(), MELON_SEEDS = new Item(),
            TORCHFLOWER_SEEDS = new Item(), PITCHER_POD = new Item(), CARROT = new Item(), POTATO = new Item(), NETHER_WART = new Item(),
            COCOA_BEANS = new Item(), SWEET_BERRIES = new Item(), WHEAT = new Item(), HANGING_ROOTS = new Item();
    public static final Item OAK_SAPLING = new BlockItem(Blocks.OAK_SAPLING), SPRUCE_SAPLING = new BlockItem(Blocks.SPRUCE_SAPLING),
            BIRCH_SAPLING = new BlockItem(Blocks.BIRCH_SAPLING), JUNGLE_SAPLING = new BlockItem(Blocks.JUNGLE_SAPLING),
            ACACIA_SAPLING = new BlockItem(Blocks.ACACIA_SAPLING), CHERRY_SAPLING = new BlockItem(Blocks.CHERRY_SAPLING),
            DARK_OAK_SAPLING = new BlockItem(Blocks.DARK_OAK_SAPLING), MANGROVE_PROPAGULE = new BlockItem(Blocks.MANGROVE_PROPAGULE),
            BAMBOO = new BlockItem(Blocks.BAMBOO), CRIMSON_FUNGUS = new BlockItem(Blocks.CRIMSON_FUNGUS),
            WARPED_FUNGUS = new BlockItem(Blocks.WARPED_FUNGUS), RED_MUSHROOM = new BlockItem(Blocks.RED_MUSHROOM),
            BROWN_MUSHROOM = new BlockItem(Blocks.BROWN_MUSHROOM);
    public static final Item BUCKET = new Item(), MILK_BUCKET = new Item(), GLASS_BOTTLE = new Item(), POTION = new Item(),
            BOWL = new Item(), MUSHROOM_STEW = new Item();

    static {
        // Ids come from the field names, not from a registry; getFields lists only public fields,
        // so the private STRIP is skipped, and any new public field that is not an Item would fail
        // the cast.
        for (Field field : Items.class.getFields()) {
            try {
                ((Item) field.get(null)).id = field.getName().toLowerCase(Locale.ROOT);
            } catch (IllegalAccessException exception) {
                throw new IllegalStateException(exception);
            }
        }
    }

    private static Item tool(int durability) {
        return new Item(durability, Map.of());
    }

    private static Item axe(int durability) {
        return new Item(durability, Map.of(DataComponents.BLOCK_TRANSFORMER, STRIP));
    }
}
