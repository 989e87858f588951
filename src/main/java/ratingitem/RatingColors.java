package ratingitem;

import de.braletix.app.R;

/**
 * Colour resource ids of the rating phase item.
 */
public final class RatingColors {

    public static final int ACTIVE = R.color.rating_phase_active;
    public static final int INACTIVE = R.color.rating_phase_inactive;
    public static final int TRACK = R.color.rating_phase_track;

    private RatingColors() {
    }
}
