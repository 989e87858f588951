package app.di8;

import de.braletix.app.R;

/**
 * String resource ids used by the app.di8 screens.
 */
public final class StringIds {

    public static final int claimIdHint = R.string.claim_id_hint;
    public static final int emailError = R.string.email_error;
    public static final int passwordError = R.string.password_error;

    private StringIds() {
    }
}
