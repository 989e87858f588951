package resources;

import de.braletix.app.R;

/**
 * Plural resource ids used by the resources screens.
 */
public final class PluralMessages {

    public static final int VALID_DAYS_LEFT = R.plurals.valid_days_left;

    private PluralMessages() {
    }
}
