/*
 * Exposes two layout resource ids as constants for the expert screen's code.
 */
package expertlayout;

import de.braletix.app.R;

/** Layout resource ids. */
public final class LayoutIds {

    public static final int expertHeader = R.layout.expert_header;
    public static final int fragmentExpert = R.layout.fragment_expert;
}
