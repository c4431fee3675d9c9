package local.dispensermechanics.behavior;

import local.dispensermechanics.config.DispenserMechanicsConfig;

import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1844;
import net.minecraft.class_1847;
import net.minecraft.class_2246;
import net.minecraft.class_2315;
import net.minecraft.class_2338;
import net.minecraft.class_2342;
import net.minecraft.class_2350;
import net.minecraft.class_2357;
import net.minecraft.class_2680;
import net.minecraft.class_2969;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_9334;

/**
 * Emptying a Water Potion from a dispenser: if mud creation is enabled and the
 * target block is dirt, replace it with mud and return an empty glass bottle.
 * Otherwise the original behaviour is used.
 */
public final class WaterPotionBehavior extends class_2969 {

    private final class_2357 original;

    /**
     * original may be null; the dispense then falls back to the inherited default behaviour.
     */
    public WaterPotionBehavior(class_2357 original) {
        this.original = original;
    }

    @Override
    public class_1799 method_10135(class_2342 source, class_1799 stack) {
        // Start with success=false; it is set only once mud has been created.
        this.method_27955(false);

        if (DispenserMechanicsConfig.get().enableMudCreation) {
            class_1844 contents = stack.method_58694(class_9334.field_49651);
            // A stack without potion contents, or holding any potion other than water, skips the
            // mud step and goes to the original behaviour.
            if (contents != null && contents.method_57401(class_1847.field_8991)) {
                class_3218 level = source.comp_1967();
                class_2350 facing = source.comp_1969().method_11654(class_2315.field_10918);
                class_2338 targetPos = source.comp_1968().method_10093(facing);
                class_2680 targetState = level.method_8320(targetPos);

                // Only this exact block is converted; any other target, including air, falls
                // through without changing the world.
                if (targetState.method_27852(class_2246.field_10566)) { // DIRT
                    level.method_8501(targetPos, class_2246.field_37576.method_9564()); // MUD

                    level.method_8396(
                        (class_1657) null,
                        targetPos,
                        class_3417.field_14826,
                        class_3419.field_15245,
                        1.0F,
                        1.0F
                    );

                    this.method_27955(true);
                    
                    // One potion is consumed and a single glass bottle is handed back as its
                    // remainder.
                    return method_60577(source, stack, new class_1799(class_1802.field_8469)); // GLASS_BOTTLE
                }
            }
        }

        // Reached for disabled config, non-water contents or a non-dirt target, with the success
        // flag still false.
        if (this.original != null) {
            return this.original.dispense(source, stack);
        }
        return super.method_10135(source, stack);
    }
}
