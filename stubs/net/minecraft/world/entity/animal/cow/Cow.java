// Stand-in for Minecraft's Cow.
package net.minecraft.world.entity.animal.cow;

import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.phys.Vec3;

public class Cow extends Animal {
    /**
     * Takes a position and age, where Minecraft's Cow takes an entity type and a level.
     */
    public Cow(Vec3 position, int age) {
        super(position, age);
    }
}
