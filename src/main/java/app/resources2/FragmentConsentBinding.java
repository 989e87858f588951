/*
 * Four constants: the score header, plus the header, description and action texts of the success
 * state, each equal to its R.string id.
 */
package app.resources2;

import de.braletix.app.R;

/**
 * String resource ids of the net promoter score screen.
 */
public final class FragmentConsentBinding {

    public static final int scoreHeader = R.string.net_promoter_score_header;
    public static final int successAction = R.string.net_promoter_score_success_action;
    public static final int successDescription = R.string.net_promoter_score_success_description;
    public static final int successHeader = R.string.net_promoter_score_success_header;

    private FragmentConsentBinding() {
    }
}
