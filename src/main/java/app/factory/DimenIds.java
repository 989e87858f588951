/*
 * Names the dimension resource ids used to space list items and round the corners of cards in the
 * app.factory screens. Each field copies one R.dimen entry, and the class is final with a private
 * constructor. The fields are sorted by character code, so related ids are not always next to each
 * other.
 */
package app.factory;

import de.braletix.app.R;

/**
 * Dimension resource ids used by the app.factory screens.
 */
public final class DimenIds {

    /**
     * Each spacing variant, such as first, last, list, titled or stacked, is its own resource, so
     * one item type can be resized without changing the others.
     */
    public static final int bannerBottomSpacing = R.dimen.banner_bottom_spacing;
    public static final int bannerTopSpacing = R.dimen.banner_top_spacing;
    public static final int bottomPadding = R.dimen.bottom_padding;
    public static final int cardCornerDimenSecond = R.dimen.card_corner_dimen_second;
    public static final int cardCornerDimenThird = R.dimen.card_corner_dimen_third;
    /**
     * cardCornerRadius and card_corner_radius both point at R.dimen.card_corner_radius, so either
     * name yields the same value.
     */
    public static final int cardCornerRadius = R.dimen.card_corner_radius;
    public static final int cardWidth = R.dimen.card_width;
    /**
     * The snake_case card_corner_ fields sort after cardWidth because capital letters come before
     * the underscore, so the corner sizes are split across two blocks.
     */
    public static final int card_corner_bottom = R.dimen.card_corner_bottom;
    public static final int card_corner_offset = R.dimen.card_corner_offset;
    public static final int card_corner_radius = R.dimen.card_corner_radius;
    /**
     * card_corner_radius_large is a separate resource from card_corner_radius, not a multiple
     * derived from it.
     */
    public static final int card_corner_radius_large = R.dimen.card_corner_radius_large;
    public static final int card_corner_top_left = R.dimen.card_corner_top_left;
    public static final int card_corner_top_right = R.dimen.card_corner_top_right;
    public static final int chainedItemEndSpacing = R.dimen.chained_item_end_spacing;
    public static final int chainedItemGapSpacing = R.dimen.chained_item_gap_spacing;
    /**
     * The cornerSize fields are resources of their own, separate from the card_corner_ ids above.
     */
    public static final int cornerSizeBottomLeft = R.dimen.corner_size_bottom_left;
    public static final int cornerSizeTopLeft = R.dimen.corner_size_top_left;
    public static final int cornerSizeTopRight = R.dimen.corner_size_top_right;
    public static final int extraSpacedItemBottomSpacing = R.dimen.extra_spaced_item_bottom_spacing;
    public static final int firstItemTopSpacing = R.dimen.first_item_top_spacing;
    /**
     * itemSpacing holds the same R.dimen.item_spacing value as DimenRes.ITEM_SPACING.
     */
    public static final int itemSpacing = R.dimen.item_spacing;
    public static final int lastItemBottomSpacing = R.dimen.last_item_bottom_spacing;
    public static final int lastPaddedItemBottomSpacing = R.dimen.last_padded_item_bottom_spacing;
    public static final int listHeaderBottomSpacing = R.dimen.list_header_bottom_spacing;
    public static final int listHeaderDefaultBottomSpacing = R.dimen.list_header_default_bottom_spacing;
    public static final int listItemTopSpacing = R.dimen.list_item_top_spacing;
    public static final int paddedItemSpacing = R.dimen.padded_item_spacing;
    public static final int preListItemBottomSpacing = R.dimen.pre_list_item_bottom_spacing;
    public static final int sectionTitleGapSpacing = R.dimen.section_title_gap_spacing;
    public static final int stackedCardTopSpacing = R.dimen.stacked_card_top_spacing;
    public static final int titledCardTopSpacing = R.dimen.titled_card_top_spacing;

    /**
     * Private, so the ids are reached only as static fields.
     */
    private DimenIds() {
    }
}
