// Stand-in for Minecraft's SoundSource: the sound categories that the mod uses.
package net.minecraft.sounds;

public enum SoundSource {
    BLOCKS, NEUTRAL
}
