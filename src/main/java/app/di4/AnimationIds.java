package app.di4;

import de.braletix.app.R;

/**
 * Animation resource ids used by the app.di4 screens.
 */
public final class AnimationIds {

    public static final int confetti = R.raw.confetti;

    private AnimationIds() {
    }
}
