package app.resources2;

import de.braletix.app.R;

/**
 * String resource ids used by the app.resources2 screens.
 */
public final class RatingTitles {

    public static final int callRatingTitle = R.string.call_rating_title;
    public static final int ratingTitle = R.string.rating_title;
    public static final int secondRatingTitle = R.string.second_rating_title;

    private RatingTitles() {
    }
}
