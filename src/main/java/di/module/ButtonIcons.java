package di.module;

import de.braletix.app.R;

/**
 * Drawable resource ids used by the di.module screens.
 */
public final class ButtonIcons {

    public static final int error = R.drawable.error;
    public static final int exploreIdeas = R.drawable.explore_ideas;

    private ButtonIcons() {
    }
}
