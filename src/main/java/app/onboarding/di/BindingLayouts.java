/*
 * Two layout ids: IMAGE_ITEM is item_user_interest, SCREEN is fragment_select_user_interest.
 */
package app.onboarding.di;

import de.braletix.app.R;

/** Layout resource ids. */
public final class BindingLayouts {

    public static final int IMAGE_ITEM = R.layout.item_user_interest;
    public static final int SCREEN = R.layout.fragment_select_user_interest;
}
