/*
 * Collects string resource ids for two tracking-info texts, plus title, description, confirm and
 * dismiss texts for two prompts, one for TorviRix cancelling and one for WelteVel.
 */
package app.resources;

import de.braletix.app.R;

/**
 * String resource ids used by the app.resources screens.
 */
public final class ErrorMessages {

    /**
     * austria and generic both point to the tracking info text, this one to the Austria-specific
     * string and generic to the plain one.
     */
    public static final int austria = R.string.profile_settings_tracking_info_austria;
    public static final int cancelTorviRixConfirm = R.string.cancel_torvi_rix_confirm;
    public static final int cancelTorviRixDescription = R.string.cancel_torvi_rix_description;
    public static final int cancelTorviRixDismiss = R.string.cancel_torvi_rix_dismiss;
    public static final int cancelTorviRixTitle = R.string.cancel_torvi_rix_title;
    public static final int generic = R.string.profile_settings_tracking_info;
    public static final int welteVelConfirm = R.string.welte_vel_confirm;
    public static final int welteVelDescription = R.string.welte_vel_description;
    public static final int welteVelDismiss = R.string.welte_vel_dismiss;
    public static final int welteVelTitle = R.string.welte_vel_title;

    private ErrorMessages() {
    }
}
