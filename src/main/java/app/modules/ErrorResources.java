/*
 * Holds int aliases of resource ids for the app.modules screens, each field a copy of the matching
 * R field, so callers can refer to the resources through this class. Every field is a string
 * resource except essentialsColorPrimary, which is a colour. Each field name is its resource name
 * in camel case.
 */
package app.modules;

import de.braletix.app.R;

/**
 * String resource ids used by the app.modules screens.
 */
public final class ErrorResources {

    public static final int alternateLocationText = R.string.alternate_location_text;
    public static final int alternateSectionText = R.string.alternate_section_text;
    public static final int cancel = R.string.cancel;
    public static final int changeStore = R.string.change_store;
    /**
     * A colour id, not a string, so it has to be read as a colour resource.
     */
    public static final int essentialsColorPrimary = R.color.essentials_color_primary;
    public static final int gotIt = R.string.got_it;
    public static final int gotoSystemSettings = R.string.goto_system_settings;
    public static final int homeButton = R.string.home_button;
    public static final int homeMessage = R.string.home_message;
    public static final int homeTitle = R.string.home_title;
    public static final int instoreAddItem = R.string.instore_add_item;
    public static final int instoreItemCount = R.string.instore_item_count;
    /**
     * The missingSvgMap, noMap and noStoreMap fields point at separate string resources, so
     * changing one set of texts leaves the others as they are.
     */
    public static final int missingSvgMapMessage = R.string.missing_svg_map_message;
    public static final int missingSvgMapPrimaryButton = R.string.missing_svg_map_primary_button;
    public static final int missingSvgMapSecondaryButton = R.string.missing_svg_map_secondary_button;
    public static final int missingSvgMapTitle = R.string.missing_svg_map_title;
    public static final int noMapButtonText = R.string.no_map_button_text;
    public static final int noMapSubtitle = R.string.no_map_subtitle;
    public static final int noMapTitle = R.string.no_map_title;
    public static final int noStoreMapMessage = R.string.no_store_map_message;
    public static final int noStoreMapTitle = R.string.no_store_map_title;
    public static final int permissionMessage = R.string.permission_message;
    public static final int permissionTitle = R.string.permission_title;
    public static final int searchEmptyButtonText = R.string.search_empty_button_text;
    public static final int searchEmptySubtitle = R.string.search_empty_subtitle;
    public static final int searchEmptyTitle = R.string.search_empty_title;
    /**
     * secondaryButton and secondaryButtonText are two different string resources, not aliases of
     * one.
     */
    public static final int secondaryButton = R.string.secondary_button;
    public static final int secondaryButtonText = R.string.secondary_button_text;
    public static final int secondaryMessage = R.string.secondary_message;
    public static final int secondaryTitle = R.string.secondary_title;
    public static final int standardLocationText = R.string.standard_location_text;
    public static final int standardSectionText = R.string.standard_section_text;

    /**
     * The private constructor keeps the class from being instantiated; it only carries static ids.
     */
    private ErrorResources() {
    }
}
