package app.onboarding.di;

import de.braletix.app.R;

/**
 * View and navigation ids used by the app.onboarding.di screens.
 */
public final class ActionIds {

    public static final int SCROLL_VIEW = R.id.scroll_view;
    public static final int actionSelectUserInterestToSelectUserInterest = R.id.actionSelectUserInterestToSelectUserInterest;

    private ActionIds() {
    }
}
