// Stand-in for Minecraft's SoundEvents: the sounds that the mod plays.
package net.minecraft.sounds;

import net.minecraft.core.Holder;

/**
 * Each sound here is an unregistered name; Minecraft registers every one in its sound event
 * registry.
 */
public final class SoundEvents {
    public static final SoundEvent BOTTLE_FILL = new SoundEvent("item.bottle.fill");
    public static final SoundEvent COW_MILK = new SoundEvent("entity.cow.milk");
    public static final SoundEvent MOOSHROOM_MILK = new SoundEvent("entity.mooshroom.milk");
    public static final SoundEvent CROP_PLANTED = new SoundEvent("item.crop.plant");
    public static final SoundEvent CROP_BREAK = new SoundEvent("block.crop.break");
    public static final SoundEvent HOE_TILL = new SoundEvent("item.hoe.till");
    public static final SoundEvent SHOVEL_FLATTEN = new SoundEvent("item.shovel.flatten");
    public static final SoundEvent GENERIC_SPLASH = new SoundEvent("entity.generic.splash");
    public static final Holder<SoundEvent> GENERIC_EAT = new Holder<>(new SoundEvent("entity.generic.eat"));
    public static final Holder<SoundEvent> AXE_WAX_OFF = new Holder<>(new SoundEvent("item.axe.wax_off"));
    public static final Holder<SoundEvent> AXE_SCRAPE = new Holder<>(new SoundEvent("item.axe.scrape"));
}
