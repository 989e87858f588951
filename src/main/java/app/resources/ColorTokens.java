package app.resources;

import de.braletix.app.R;

/**
 * Colour resource ids of the Compose screens' colour tokens.
 */
public final class ColorTokens {

    public static final int main = R.color.background;
    public static final int accent = R.color.accent;
    public static final int textSecondary = R.color.text_secondary;

    private ColorTokens() {
    }
}
