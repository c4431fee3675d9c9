// Stand-in for Minecraft's LivingEntity: a creature at a position.
package net.minecraft.world.entity;

import net.minecraft.world.phys.Vec3;

public abstract class LivingEntity {
    private final Vec3 position;

    protected LivingEntity(Vec3 position) {
        this.position = position;
    }

    public Vec3 position() {
        return position;
    }

    public abstract boolean isBaby();
}
