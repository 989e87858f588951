package ratingitem;

import de.braletix.app.R;

/**
 * Drawable resource ids of the rating phase item.
 */
public final class RatingIcons {

    public static final int CHECK = R.drawable.ic_check;

    private RatingIcons() {
    }
}
