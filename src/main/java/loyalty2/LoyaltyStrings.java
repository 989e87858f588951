package loyalty2;

import de.braletix.app.R;

/**
 * String resource ids used by the loyalty2 screens.
 */
public final class LoyaltyStrings {

    public static final int characterCount = R.string.character_count;
    public static final int plainText = R.string.plain_text;

    private LoyaltyStrings() {
    }
}
