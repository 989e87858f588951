package app.di19;

import de.braletix.app.R;

/**
 * String resource ids used by the app.di19 screens.
 */
public final class TitleStrings {

    public static final int hint_with_entries = R.string.hint_with_entries;
    public static final int hint_without_entries = R.string.hint_without_entries;

    private TitleStrings() {
    }
}
