/*
 * Gives the di.module screens public constants for their string resource ids, each copied from the
 * R.string entry of the matching name. errorTitle is the same resource as StringIds.errorTitle.
 * The class cannot be instantiated.
 */
package di.module;

import de.braletix.app.R;

/**
 * String resource ids used by the di.module screens.
 */
public final class MenuStrings {

    public static final int createInquiry = R.string.create_inquiry;
    public static final int deleteItem = R.string.delete_item;
    public static final int errorBody = R.string.error_body;
    public static final int errorTitle = R.string.error_title;
    public static final int exploreIdeasBody = R.string.explore_ideas_body;
    public static final int exploreIdeasButton = R.string.explore_ideas_button;
    public static final int exploreIdeasTitle = R.string.explore_ideas_title;
    public static final int retryButton = R.string.retry_button;

    private MenuStrings() {
    }
}
