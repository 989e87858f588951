/*
 * Copies eight view ids from R.id into constants of the same name, so code in this package reads
 * them from one class. The private constructor leaves the class with no instances; it only holds
 * these values.
 */
package app.advice.di;

import de.braletix.app.R;

/**
 * View and navigation ids used by the app.advice.di screens.
 */
public final class ViewIds {

    public static final int divider_bottom = R.id.divider_bottom;
    public static final int divider_top = R.id.divider_top;
    public static final int expert_bonus_booklet_menu_item_layout = R.id.expert_bonus_booklet_menu_item_layout;
    public static final int expert_header_expert_header_end_guideline_id = R.id.expert_header_expert_header_end_guideline_id;
    public static final int expert_header_expert_header_start_guideline_id = R.id.expert_header_expert_header_start_guideline_id;
    public static final int expert_purchase_menu_item_layout = R.id.expert_purchase_menu_item_layout;
    public static final int first_inquiry_divider = R.id.first_inquiry_divider;
    public static final int progress_view = R.id.progress_view;

    private ViewIds() {
    }
}
