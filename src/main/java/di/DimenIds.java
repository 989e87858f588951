/*
 * Collects the dimension resource ids used by the design-system views as public constants, each a
 * direct copy of the R.dimen id of the matching name. The value is an id. A caller turns it into
 * pixels through Resources, for example getDimensionPixelSize, which scales it for the current
 * display. The class has no state and cannot be instantiated.
 */
package di;

import de.braletix.app.R;

/**
 * Dimension resource ids of the design-system views.
 */
public final class DimenIds {

    public static final int align_horizontal_app_text = R.dimen.align_horizontal_app_text;
    public static final int attachmentHeight = R.dimen.attachment_height;
    public static final int attachmentSpacing = R.dimen.attachment_spacing;
    public static final int attachmentWidth = R.dimen.attachment_width;
    public static final int avatar_m = R.dimen.avatar_m;
    public static final int avatar_s = R.dimen.avatar_s;
    public static final int buttonIconSize = R.dimen.button_icon_size;
    public static final int hintLogoSize = R.dimen.hint_logo_size;
    public static final int hintIconSize = R.dimen.hint_icon_size;
    public static final int default_margin = R.dimen.default_margin;
    public static final int dividerHeight = R.dimen.divider_height;
    public static final int floatDimen = R.dimen.float_dimen;
    public static final int gridItemSpacing = R.dimen.grid_item_spacing;
    /**
     * horizontalPadding and horizontal_padding both copy R.dimen.horizontal_padding, so they
     * always resolve to the same size. The two fields differ only in naming style, and either one
     * can be used.
     */
    public static final int horizontalPadding = R.dimen.horizontal_padding;
    public static final int horizontal_padding = R.dimen.horizontal_padding;
    public static final int itemSpacing = R.dimen.item_spacing;
    public static final int marginEnd = R.dimen.margin_end;
    public static final int marginHorizontal = R.dimen.margin_horizontal;
    public static final int marginVertical = R.dimen.margin_vertical;
    public static final int progress_animation_height = R.dimen.progress_animation_height;
    public static final int progress_animation_width = R.dimen.progress_animation_width;
    public static final int separatorInset = R.dimen.separator_inset;
    public static final int tileSpacing = R.dimen.tile_spacing;
    public static final int topIconLayoutMarginTop = R.dimen.top_icon_layout_margin_top;
    public static final int topPrimaryButtonMarginTop = R.dimen.top_primary_button_margin_top;
    public static final int vertical_padding = R.dimen.vertical_padding;

    private DimenIds() {
    }
}
