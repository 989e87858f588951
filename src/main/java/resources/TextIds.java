package resources;

import de.braletix.app.R;

/**
 * String resource ids used by the resources screens.
 */
public final class TextIds {

    public static final int moreSelectedCount = R.string.more_selected_count;
    public static final int tipsTitle = R.string.tips_title;

    private TextIds() {
    }
}
