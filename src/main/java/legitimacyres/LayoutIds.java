/*
 * Holds the legitimacy screen's single fragment layout id.
 */
package legitimacyres;

import de.braletix.app.R;

/** Layout resource ids. */
public final class LayoutIds {

    public static final int SCREEN_LAYOUT = R.layout.fragment_legitimacy;
}
