package shopping;

import de.braletix.app.R;

/**
 * Animation resource ids used by the shopping screens.
 */
public final class AnimationIds {

    public static final int markAsFound = R.anim.mark_as_found;

    private AnimationIds() {
    }
}
