/*
 * Holds the string ids of the legitimacy screens' loading, deactivated and missing-push states.
 */
package legitimacyresources;

import de.braletix.app.R;

/**
 * String resource ids used by the legitimacyresources screens.
 */
public final class LegitimacyStringIds {

    public static final int deactivatedAction = R.string.deactivated_action;
    public static final int deactivatedTitle = R.string.deactivated_title;
    public static final int loadingText = R.string.loading_text;
    /**
     * The missing-push state has four strings: title, description, and a primary and secondary
     * action.
     */
    public static final int missingPushDescription = R.string.missing_push_description;
    public static final int missingPushPrimaryAction = R.string.missing_push_primary_action;
    public static final int missingPushSecondaryAction = R.string.missing_push_secondary_action;
    public static final int missingPushTitle = R.string.missing_push_title;

    /**
     * No instances; the class only holds constants.
     */
    private LegitimacyStringIds() {
    }
}
