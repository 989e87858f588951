/*
 * toTrackingId turns ADD or REMOVE into its fixed tracking event string; the default branch throws
 * if neither matches.
 */
package de.braletix.app.shop.ui.webshop.tracking;

import androidx.annotation.Keep;

import kotlin.NoWhenBranchMatchedException;

@Keep
public enum Intention {
    ADD, REMOVE;

    public final String toTrackingId() {
        switch (this) {
            case ADD: return "added_to_shopping_list.clicked";
            case REMOVE: return "removed_from_shopping_list.clicked";
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
