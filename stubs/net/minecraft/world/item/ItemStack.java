// Stand-in for Minecraft's ItemStack: an item, a count, damage and components.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.alchemy.PotionContents;

public final class ItemStack {
    /**
     * This stack holds a null item, whereas Minecraft's empty stack holds air, so getItem on it
     * gives null.
     */
    public static final ItemStack EMPTY = new ItemStack(null, 0);

    private final Item item;
    private final Map<DataComponentType<?>, Object> components;
    private int count;
    private int damage;

    public ItemStack(Item item) {
        this(item, 1);
    }

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
        this.components = new HashMap<>(item == null ? Map.of() : item.components);
    }

    public Item getItem() {
        return item;
    }

    public boolean is(Item other) {
        return item == other;
    }

    public boolean isEmpty() {
        return count <= 0;
    }

    @SuppressWarnings("unchecked")
    public <T> T get(DataComponentType<T> type) {
        return (T) components.get(type);
    }

    public <T> void set(DataComponentType<T> type, T value) {
        components.put(type, value);
    }

    public void shrink(int amount) {
        count -= amount;
    }

    public ItemStack split(int amount) {
        ItemStack part = new ItemStack(item, Math.min(amount, count));
        part.components.putAll(components);
        part.damage = damage;
        shrink(part.count);
        return part;
    }

    public void hurtAndBreak(int amount, ServerLevel level, LivingEntity entity, Consumer<Item> onBreak) {
        if (item.maxDamage <= 0) {
            return;
        }
        damage += amount;
        if (damage >= item.maxDamage) {
            shrink(1);
            damage = 0;
            onBreak.accept(item);
        }
    }

    @Override
    public String toString() {
        PotionContents contents = get(DataComponents.POTION_CONTENTS);
        return count + " " + item + (contents == null ? "" : "[" + contents.potion().value().name() + "]")
                + (damage > 0 ? " damage=" + damage : "");
    }
}
