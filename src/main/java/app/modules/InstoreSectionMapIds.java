/*
 * Int aliases of view and navigation ids for the app.modules screens; each field holds the value
 * of the R.id field it names.
 */
package app.modules;

import de.braletix.app.R;

/**
 * View and navigation ids used by the app.modules screens.
 */
public final class InstoreSectionMapIds {

    /**
     * The only upper-case field; it is still an R.id value like the others.
     */
    public static final int ACTION_INSTORE_SERVICES_TO_INSTORE_SECTION_MAP = R.id.action_instore_services_to_instore_section_map;
    public static final int add_icon = R.id.add_icon;
    public static final int add_label = R.id.add_label;
    public static final int card = R.id.card;
    public static final int errorText = R.id.errorText;
    public static final int image = R.id.image;
    public static final int info_card = R.id.info_card;
    public static final int mapView = R.id.mapView;
    public static final int menu_item_open_store_selection = R.id.menu_item_open_store_selection;
    public static final int searchView = R.id.searchView;
    public static final int storeInfo = R.id.storeInfo;
    public static final int store_map = R.id.store_map;
    public static final int tabLayout = R.id.tabLayout;
    public static final int toInstoreDrilldown = R.id.toInstoreDrilldown;
    public static final int toInstoreSectionMap = R.id.toInstoreSectionMap;
    public static final int viewPager = R.id.viewPager;

    /**
     * Private, so no other class can create an instance.
     */
    private InstoreSectionMapIds() {
    }
}
