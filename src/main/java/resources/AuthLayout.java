/*
 * Exposes the R.layout ids of one activity, its fragments and one list item as constants, keeping
 * the layout file names unchanged. The class declares no constructor, so the default public one
 * exists, although it holds only static fields.
 */
package resources;

import de.braletix.app.R;

/** Layout resource ids. */
public final class AuthLayout {

    public static final int activity_auth = R.layout.activity_auth;
    /**
     * There are three claim-id layouts: the screen itself, a form and a scanner.
     */
    public static final int fragment_claim_id = R.layout.fragment_claim_id;
    public static final int fragment_claim_id_form = R.layout.fragment_claim_id_form;
    public static final int fragment_claim_id_scanner = R.layout.fragment_claim_id_scanner;
    public static final int fragment_consent = R.layout.fragment_consent;
    public static final int fragment_intro_video = R.layout.fragment_intro_video;
    public static final int fragment_login = R.layout.fragment_login;
    public static final int fragment_password_reset = R.layout.fragment_password_reset;
    public static final int fragment_registration = R.layout.fragment_registration;
    public static final int item_consent_option = R.layout.item_consent_option;
}
