/*
 * Aliases three claim-id fragment layouts under shorter names: the scanner as content, plus form
 * and tabs.
 */
package app.res;

import de.braletix.app.R;

/** Layout resource ids. */
public final class LayoutIds {

    public static final int content = R.layout.fragment_claim_id_scanner;
    public static final int form = R.layout.fragment_claim_id_form;
    public static final int tabs = R.layout.fragment_claim_id;
}
