/*
 * Holds string resource ids from the app's R class as named constants, so that Kotlin code such as
 * the attachment menu can refer to them.
 */
package app.legitimacy.res;

import de.braletix.app.R;

/**
 * String resource ids used by the app.legitimacy.res screens.
 */
public final class LegitimacyStrings {

    public static final int backTitle = R.string.back_title;
    public static final int legitimacyTitleAustria = R.string.legitimacy_title_austria;
    public static final int legitimacyTitleDefault = R.string.legitimacy_title_default;
    public static final int openTitle = R.string.open_title;

    private LegitimacyStrings() {
    }
}
