/*
 * Installs all custom dispenser behaviors into the game's dispenser registry, once per run. Each
 * tool kind shares one behavior instance across all seven tiers, and every listed seed, crop,
 * sapling and fungus item shares one planting instance. For the bucket, glass bottle and potion,
 * the existing registry entry is read before it is replaced and passed to the wrapper, which
 * delegates to it whenever its own action does not apply.
 */
package local.dispensermechanics.behavior;

import java.util.List;

import net.minecraft.core.dispenser.DispenseItemBehavior;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.DispenserBlock;

public final class DispenserRegistry
{
    private static boolean registered = false;

    private DispenserRegistry()
    {
    }

    public static synchronized void registerAll()
    {
        // The guard matters beyond saving work: a second pass would read the wrappers back out of
        // the registry and wrap them again, nesting delegates. Synchronization keeps two
        // concurrent callers from both passing the check.
        if (registered)
        {
            return;
        }
        registered = true;

        DispenseItemBehavior hoe = new ToolHoeBehavior();
        for (Item item : List.of(Items.WOODEN_HOE, Items.COPPER_HOE, Items.STONE_HOE, Items.IRON_HOE, Items.GOLDEN_HOE, Items.DIAMOND_HOE, Items.NETHERITE_HOE))
        {
            DispenserBlock.registerBehavior(item, hoe);
        }

        DispenseItemBehavior axe = new ToolAxeBehavior();
        for (Item item : List.of(Items.WOODEN_AXE, Items.COPPER_AXE, Items.STONE_AXE, Items.IRON_AXE, Items.GOLDEN_AXE, Items.DIAMOND_AXE, Items.NETHERITE_AXE))
        {
            DispenserBlock.registerBehavior(item, axe);
        }

        DispenseItemBehavior shovel = new ToolShovelBehavior();
        for (Item item : List.of(Items.WOODEN_SHOVEL, Items.COPPER_SHOVEL, Items.STONE_SHOVEL, Items.IRON_SHOVEL, Items.GOLDEN_SHOVEL, Items.DIAMOND_SHOVEL, Items.NETHERITE_SHOVEL))
        {
            DispenserBlock.registerBehavior(item, shovel);
        }

        DispenseItemBehavior planting = new PlantingBehavior();
        for (Item item : List.of(Items.WHEAT_SEEDS, Items.BEETROOT_SEEDS, Items.PUMPKIN_SEEDS, Items.MELON_SEEDS, Items.TORCHFLOWER_SEEDS,
                Items.PITCHER_POD, Items.CARROT, Items.POTATO, Items.NETHER_WART, Items.COCOA_BEANS, Items.SWEET_BERRIES,
                Items.WHEAT, Items.OAK_SAPLING, Items.SPRUCE_SAPLING, Items.BIRCH_SAPLING, Items.JUNGLE_SAPLING,
                Items.ACACIA_SAPLING, Items.CHERRY_SAPLING, Items.DARK_OAK_SAPLING, Items.MANGROVE_PROPAGULE, Items.BAMBOO,
                Items.CRIMSON_FUNGUS, Items.WARPED_FUNGUS, Items.RED_MUSHROOM, Items.BROWN_MUSHROOM))
        {
            DispenserBlock.registerBehavior(item, planting);
        }

        // Read before registerBehavior overwrites the entry. If no entry exists this is null, and
        // the wrapper falls back to its default drop.
        DispenseItemBehavior bucketOriginal = DispenserBlock.DISPENSER_REGISTRY.get(Items.BUCKET);
        DispenserBlock.registerBehavior(Items.BUCKET, new SmartBucketBehavior(bucketOriginal));

        DispenseItemBehavior bottleOriginal = DispenserBlock.DISPENSER_REGISTRY.get(Items.GLASS_BOTTLE);
        DispenserBlock.registerBehavior(Items.GLASS_BOTTLE, new BottleBehavior(bottleOriginal));

        DispenseItemBehavior potionOriginal = DispenserBlock.DISPENSER_REGISTRY.get(Items.POTION);
        DispenserBlock.registerBehavior(Items.POTION, new WaterPotionBehavior(potionOriginal));

        DispenserBlock.registerBehavior(Items.BOWL, new BowlBehavior());
    }
}
