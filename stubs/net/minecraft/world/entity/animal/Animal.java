// Stand-in for Minecraft's Animal: an age (negative for a baby), wheat as food, and love mode.
package net.minecraft.world.entity.animal;

import java.util.Locale;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.Vec3;

public abstract class Animal extends LivingEntity {
    private final int age;
    private boolean inLove;

    protected Animal(Vec3 position, int age) {
        super(position);
        this.age = age;
    }

    /**
     * Every animal here eats wheat, whereas in Minecraft each kind of animal defines its own food.
     */
    public boolean isFood(ItemStack stack) {
        return stack.is(Items.WHEAT);
    }

    public int getAge() {
        return age;
    }

    @Override
    public boolean isBaby() {
        return age < 0;
    }

    public boolean canFallInLove() {
        return !inLove;
    }

    public void setInLove(Player player) {
        inLove = true;
        System.out.println(getClass().getSimpleName().toLowerCase(Locale.ROOT) + " at " + position() + " in love");
    }
}
