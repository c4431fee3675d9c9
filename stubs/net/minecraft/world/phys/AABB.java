// Stand-in for Minecraft's AABB: a box in the world.
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;

/**
 * Coordinates are kept as given; Minecraft's AABB puts each min and max into order.
 */
public record AABB(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
    public AABB(BlockPos pos) {
        this(pos.x(), pos.y(), pos.z(), pos.x() + 1, pos.y() + 1, pos.z() + 1);
    }

    public boolean contains(Vec3 point) {
        return point.x() >= minX && point.x() < maxX && point.y() >= minY && point.y() < maxY && point.z() >= minZ && point.z() < maxZ;
    }
}
