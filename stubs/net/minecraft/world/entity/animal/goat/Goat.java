// Stand-in for Minecraft's Goat.
package net.minecraft.world.entity.animal.goat;

import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.phys.Vec3;

public class Goat extends Animal {
    /**
     * Takes a position and age, where Minecraft's Goat takes an entity type and a level.
     */
    public Goat(Vec3 position, int age) {
        super(position, age);
    }
}
