/*
 * Int aliases of layout resource ids for the in-store screens, with several layouts reachable
 * under more than one field name. A change to one alias leaves the others on the old layout.
 */
package app.modules;

import de.braletix.app.R;

/** Layout resource ids. */
public final class InstoreSectionMapLayout {

    /**
     * ALL_SERVICES, allServices and itemStoreAllServices all hold item_store_all_services, so any
     * of the three gives the same id.
     */
    public static final int ALL_SERVICES = R.layout.item_store_all_services;
    public static final int allServices = R.layout.item_store_all_services;
    /**
     * fallback is the only field on item_home_placeholder.
     */
    public static final int fallback = R.layout.item_home_placeholder;
    /**
     * formLayout and fragmentGarbeNiaForm both point at fragment_instore_finder_form.
     */
    public static final int formLayout = R.layout.fragment_instore_finder_form;
    public static final int fragment_instore_advisor = R.layout.fragment_instore_advisor;
    public static final int fragment_list = R.layout.fragment_instore_services;
    /**
     * fragmentGarbeNia and tabsLayout share fragment_instore_finder; frameLayout and
     * fragmentGarbeNiaScanner share the scanner layout.
     */
    public static final int fragmentGarbeNia = R.layout.fragment_instore_finder;
    public static final int fragmentGarbeNiaForm = R.layout.fragment_instore_finder_form;
    public static final int fragmentGarbeNiaScanner = R.layout.fragment_instore_finder_scanner;
    public static final int fragmentInstoreAdvisor = R.layout.fragment_instore_advisor;
    public static final int fragmentInstoreDrilldown = R.layout.fragment_instore_drilldown;
    /**
     * fragmentInstoreSectionMap, layout and storeList are three names for
     * fragment_instore_section_map.
     */
    public static final int fragmentInstoreSectionMap = R.layout.fragment_instore_section_map;
    public static final int fragmentInstoreServices = R.layout.fragment_instore_services;
    /**
     * fragmentMineVik equals storeCard, and fragmentPelneNo equals storeMap.
     */
    public static final int fragmentMineVik = R.layout.fragment_instore_locator;
    public static final int fragmentPelneNo = R.layout.fragment_instore_map;
    public static final int frameLayout = R.layout.fragment_instore_finder_scanner;
    public static final int item_add = R.layout.item_instore_advisor_add;
    public static final int item_product = R.layout.item_horizontal_shopping_list_product;
    public static final int itemHorizontalShoppingListProduct = R.layout.item_horizontal_shopping_list_product;
    public static final int itemInstoreAdvisorAdd = R.layout.item_instore_advisor_add;
    public static final int itemInstoreSearchResultTitle = R.layout.item_instore_search_result_title;
    public static final int itemInstoreSearchSuggestion = R.layout.item_instore_search_suggestion;
    public static final int itemStoreAllServices = R.layout.item_store_all_services;
    public static final int itemStoreSection = R.layout.item_store_section;
    public static final int itemStoreService = R.layout.item_store_service;
    public static final int layout = R.layout.fragment_instore_section_map;
    public static final int section = R.layout.item_store_section;
    public static final int STORE_ITEM = R.layout.item_store_service;
    public static final int storeCard = R.layout.fragment_instore_locator;
    public static final int storeList = R.layout.fragment_instore_section_map;
    public static final int storeMap = R.layout.fragment_instore_map;
    public static final int tabsLayout = R.layout.fragment_instore_finder;
}
