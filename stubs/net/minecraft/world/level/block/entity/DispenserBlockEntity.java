// Stand-in for Minecraft's DispenserBlockEntity: a dispenser's nine slots.
package net.minecraft.world.level.block.entity;

import net.minecraft.world.item.ItemStack;

public class DispenserBlockEntity {
    public static final int SIZE = 9;
    private final ItemStack[] items = new ItemStack[SIZE];

    public ItemStack getItem(int slot) {
        return items[slot] == null ? ItemStack.EMPTY : items[slot];
    }

    public void setItem(int slot, ItemStack stack) {
        items[slot] = stack;
    }

    /** Puts the stack into the first empty slot; returns what found no room. */
    public ItemStack insertItem(ItemStack stack) {
        for (int slot = 0; slot < SIZE; slot++) {
            if (getItem(slot).isEmpty()) {
                items[slot] = stack;
                return ItemStack.EMPTY;
            }
        }
        return stack;
    }
}
