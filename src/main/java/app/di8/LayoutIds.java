/*
 * Names layout resource ids for the app.di8 screens, mostly fragment_ layouts plus the
 * item_consent_option row layout, for use instead of R.layout.
 */
package app.di8;

import de.braletix.app.R;

/** Layout resource ids. */
public final class LayoutIds {

    public static final int claim_id_form = R.layout.fragment_claim_id_form;
    /**
     * EDIT_FORM and login both resolve to fragment_login, so the two names are interchangeable.
     */
    public static final int EDIT_FORM = R.layout.fragment_login;
    public static final int consent = R.layout.fragment_consent;
    public static final int registrationForm = R.layout.fragment_registration_form;
    public static final int introVideo = R.layout.fragment_intro_video;
    public static final int consentOptionItem = R.layout.item_consent_option;
    public static final int login = R.layout.fragment_login;
    public static final int passwordReset = R.layout.fragment_password_reset;
    /**
     * VIDEO and introVideo both hold fragment_intro_video.
     */
    public static final int VIDEO = R.layout.fragment_intro_video;
}
