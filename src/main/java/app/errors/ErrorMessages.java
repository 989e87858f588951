/*
 * Names the string resource ids for the error, availability and app-update messages of the
 * app.errors screens. Each field copies one R.string id, and the private constructor keeps the
 * class from being instantiated.
 */
package app.errors;

import de.braletix.app.R;

/**
 * String resource ids used by the app.errors screens.
 */
public final class ErrorMessages {

    /**
     * Fields are sorted alphabetically, so message texts and action labels such as
     * doubtActionLabel and laterActionLabel are interleaved rather than grouped by case.
     */
    public static final int claimIdUnavailable = R.string.claim_id_unavailable;
    public static final int closedAvailability = R.string.closed_availability;
    public static final int closedAvailabilityInfo = R.string.closed_availability_info;
    public static final int doubtActionLabel = R.string.doubt_action_label;
    public static final int emptyAvailability = R.string.empty_availability;
    public static final int emptyAvailabilityAction = R.string.empty_availability_action;
    /**
     * featureRequiresVersionInfo and featureRequiresVersionMsg are two separate strings that share
     * a name prefix.
     */
    public static final int featureRequiresVersionInfo = R.string.feature_requires_version_info;
    public static final int featureRequiresVersionMsg = R.string.feature_requires_version_msg;
    public static final int laterActionLabel = R.string.later_action_label;
    public static final int missingSession = R.string.missing_session;
    public static final int newAppVersionActionLabel = R.string.new_app_version_action_label;
    /**
     * newVersionAvailable and newAppVersionActionLabel are distinct ids despite their shared
     * wording.
     */
    public static final int newVersionAvailable = R.string.new_version_available;
    public static final int playStoreActionLabel = R.string.play_store_action_label;
    public static final int unavailable = R.string.unavailable;
    public static final int updateActionLabel = R.string.update_action_label;
    /**
     * updateAvailableInfo, updateLatestVersionInfo and updateMandatory are distinct resources, and
     * none of them aliases another.
     */
    public static final int updateAvailableInfo = R.string.update_available_info;
    public static final int updateLatestVersionInfo = R.string.update_latest_version_info;
    public static final int updateMandatory = R.string.update_mandatory;

    private ErrorMessages() {
    }
}
