package local.dispensermechanics.behavior;

import net.minecraft.class_1799;
import net.minecraft.class_2315;
import net.minecraft.class_2342;
import net.minecraft.class_2347;
import net.minecraft.class_2601;
import net.minecraft.class_2680;
import net.minecraft.class_3218;

public final class DispenserHelper {
    /**
     * Holds static helpers only and is never instantiated.
     */
    private DispenserHelper() {}

    public static void damageItem(class_1799 stack, class_3218 level) {
        // When the item breaks, remove one from the stack and reset the damage of the rest
        if (stack.method_7970(1, level.field_9229, null)) {
            stack.method_7934(1);
            stack.method_7974(0);
        }
    }

    public static boolean canBeReplaced(class_2680 state) {
        return state.method_26215() || state.method_45474();
    }

    // Consumes one item; the remainder goes into the dispenser, or is dropped in front of it when there is no room
    public static class_1799 consumeWithRemainder(class_2342 source, class_1799 stack, class_1799 remainder) {
        stack.method_7934(1);
        // When the last item was consumed, the remainder takes its slot as the returned stack, so
        // it is neither inserted nor dropped.
        if (stack.method_7960()) {
            return remainder;
        }
        if (source.method_10121() instanceof class_2601 dispenser
            && dispenser.method_11075(remainder.method_7972()) < 0) {
            class_2347.method_10134(source.method_10207(), remainder, 6,
                source.method_10120().method_11654(class_2315.field_10918), class_2315.method_10010(source));
        }
        // The reduced stack comes back whether the remainder was inserted or dropped.
        return stack;
    }
}
