/*
 * Enumerates six focus states and classifies each one with three predicates. Active and Captured
 * count as focused. Every state except Deactivated and Inactive counts as attached. Deactivated
 * and DeactivatedParent count as deactivated. Each switch lists all six constants, so its throwing
 * default branch runs only if a constant is added without updating that switch.
 */
package app.focus;

import kotlin.NoWhenBranchMatchedException;

public enum FocusState implements Focusable {
    Active,
    ActiveParent,
    Captured,
    Deactivated,
    DeactivatedParent,
    Inactive;

    @Override
    public boolean isFocused() {
        boolean result;
        switch (this) {
            case Captured:
            case Active:
                result = true;
                break;
            case ActiveParent:
            case Deactivated:
            case DeactivatedParent:
            case Inactive:
                result = false;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return result;
    }

    /**
     * Parent states count as attached without being focused. For example, ActiveParent gives
     * isFocused false but isAttached true, and DeactivatedParent is both attached and deactivated.
     */
    public boolean isAttached() {
        boolean result;
        switch (this) {
            case Captured:
            case Active:
            case ActiveParent:
            case DeactivatedParent:
                result = true;
                break;
            case Deactivated:
            case Inactive:
                result = false;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return result;
    }

    public final boolean isDeactivated() {
        boolean result;
        switch (this) {
            case Captured:
            case Active:
            case ActiveParent:
            case Inactive:
                result = false;
                break;
            case Deactivated:
            case DeactivatedParent:
                result = true;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return result;
    }
}
