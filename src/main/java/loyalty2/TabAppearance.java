package loyalty2;

import de.braletix.app.R;

/**
 * Text appearances of the loyalty screen's tabs.
 */
public final class TabAppearance {

    public static final int SELECTED = R.style.TextAppearance_Loyalty_Tab_Selected;
    public static final int UNSELECTED = R.style.TextAppearance_Loyalty_Tab;

    private TabAppearance() {
    }
}
