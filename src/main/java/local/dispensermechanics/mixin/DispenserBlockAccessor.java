/*
 * Gives callers access to the targeted block class's static item-keyed map through a Mixin
 * accessor.
 */
package local.dispensermechanics.mixin;

import java.util.Map;

import net.minecraft.class_1792;
import net.minecraft.class_2315;
import net.minecraft.class_2357;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_2315.class)
public interface DispenserBlockAccessor {
    @Accessor("field_10919")
    static Map<class_1792, class_2357> getDispenserRegistry() {
        // This body never runs, because Mixin replaces it with a read of the named field when the
        // class loads.
        throw new AssertionError();
    }
}
