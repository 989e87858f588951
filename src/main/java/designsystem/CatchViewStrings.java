package designsystem;

import de.braletix.app.R;

/**
 * String resource ids used by the designsystem screens.
 */
public final class CatchViewStrings {

    public static final int linkButton = R.string.link_button;

    private CatchViewStrings() {
    }
}
