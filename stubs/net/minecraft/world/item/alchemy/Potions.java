// Stand-in for Minecraft's Potions: the water potion that the mod reads.
package net.minecraft.world.item.alchemy;

import net.minecraft.core.Holder;

public final class Potions {
    public static final Holder<Potion> WATER = new Holder<>(new Potion("water"));
}
