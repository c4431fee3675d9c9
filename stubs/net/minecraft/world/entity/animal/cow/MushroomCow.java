// Stand-in for Minecraft's MushroomCow.
package net.minecraft.world.entity.animal.cow;

import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.phys.Vec3;

public class MushroomCow extends Animal {
    /**
     * Takes a position and age, where Minecraft's MushroomCow takes an entity type and a level.
     */
    public MushroomCow(Vec3 position, int age) {
        super(position, age);
    }
}
