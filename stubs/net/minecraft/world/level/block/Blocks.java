// Stand-in for Minecraft's Blocks: the blocks that the mod and the stand-in server name; each id is its field's name in lower case.
package net.minecraft.world.level.block;

import java.lang.reflect.Field;
import java.util.Locale;
import java.util.function.Predicate;

import net.minecraft.tags.BlockTags;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.state.BlockState;

public final class Blocks {
    public static final Block AIR = new Block(), STONE = new Block(), DIRT = new Block(), GRASS_BLOCK = new Block(),
            COARSE_DIRT = new Block(), ROOTED_DIRT = new Block(), DIRT_PATH = new Block(), FARMLAND = new Block(),
            SOUL_SAND = new Block(), MUD = new Block(), JUNGLE_LOG = new Block(), STRIPPED_JUNGLE_LOG = new Block(),
            COPPER_BLOCK = new Block(), EXPOSED_COPPER = new Block(), WEATHERED_COPPER = new Block(),
            OXIDIZED_COPPER = new Block(), WAXED_COPPER_BLOCK = new Block();
    public static final Block WATER = new LiquidBlock(), DISPENSER = new DispenserBlock(), CAMPFIRE = new CampfireBlock();

    private static final Predicate<BlockState> ON_FARMLAND = below -> below.is(FARMLAND);
    /**
     * Fungi and bamboo use the dirt rule here, whereas in Minecraft fungi also grow on nylium and
     * bamboo also grows on sand.
     */
    private static final Predicate<BlockState> ON_DIRT = below -> below.is(BlockTags.DIRT) || below.is(FARMLAND);
    /**
     * Mushrooms here need only a block below that is neither air nor water; Minecraft also checks
     * light and the block below.
     */
    private static final Predicate<BlockState> ON_SOLID = below -> !below.canBeReplaced();

    public static final Block WHEAT = new CropBlock(7, () -> Items.WHEAT),
            BEETROOTS = new CropBlock(3, () -> Items.BEETROOT_SEEDS),
            CARROTS = new CropBlock(7, () -> Items.CARROT),
            POTATOES = new CropBlock(7, () -> Items.POTATO),
            TORCHFLOWER_CROP = new CropBlock(1, () -> Items.TORCHFLOWER_SEEDS),
            PITCHER_CROP = new CropBlock(4, () -> Items.PITCHER_POD),
            PUMPKIN_STEM = new Block(ON_FARMLAND, null), MELON_STEM = new Block(ON_FARMLAND, null),
            NETHER_WART = new NetherWartBlock(), COCOA = new CocoaBlock();
    public static final Block SWEET_BERRY_BUSH = new Block(ON_DIRT, null), OAK_SAPLING = new Block(ON_DIRT, null),
            SPRUCE_SAPLING = new Block(ON_DIRT, null), BIRCH_SAPLING = new Block(ON_DIRT, null),
            JUNGLE_SAPLING = new Block(ON_DIRT, null), ACACIA_SAPLING = new Block(ON_DIRT, null),
            CHERRY_SAPLING = new Block(ON_DIRT, null), DARK_OAK_SAPLING = new Block(ON_DIRT, null),
            MANGROVE_PROPAGULE = new Block(ON_DIRT, null), BAMBOO = new Block(ON_DIRT, null),
            CRIMSON_FUNGUS = new Block(ON_DIRT, null), WARPED_FUNGUS = new Block(ON_DIRT, null),
            RED_MUSHROOM = new Block(ON_SOLID, null), BROWN_MUSHROOM = new Block(ON_SOLID, null);

    static {
        // Ids come from the field names here, not from a registry.
        for (Field field : Blocks.class.getFields()) {
            try {
                ((Block) field.get(null)).id = field.getName().toLowerCase(Locale.ROOT);
            } catch (IllegalAccessException exception) {
                throw new IllegalStateException(exception);
            }
        }
    }
}
