// Stand-in for Minecraft's Player: no player acts in this world; the mod only passes null.
package net.minecraft.world.entity.player;

public abstract class Player {
}
