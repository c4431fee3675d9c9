// Stand-in for Minecraft's OptionalDispenseItemBehavior: a dispense behaviour that may not succeed.
package net.minecraft.core.dispenser;

public class OptionalDispenseItemBehavior extends DefaultDispenseItemBehavior {
    private boolean success = true;

    protected void setSuccess(boolean success) {
        this.success = success;
    }
}
