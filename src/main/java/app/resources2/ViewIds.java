/*
 * Exposes twenty-six view ids from R.id as constants for these screens to look views up by. Each
 * field holds the same int as the R.id entry it names. Only FAVORITE_ACTION is renamed into
 * constant style.
 */
package app.resources2;

import de.braletix.app.R;

/**
 * View and navigation ids used by the app.resources2 screens.
 */
public final class ViewIds {

    public static final int FAVORITE_ACTION = R.id.favorite_action;
    /**
     * appBarLayout and app_bar_layout are two distinct ids, each matching the view that declares
     * it, so using one in place of the other finds no view or the wrong one.
     */
    public static final int appBarLayout = R.id.appBarLayout;
    public static final int app_bar_layout = R.id.app_bar_layout;
    public static final int bottomSheet = R.id.bottomSheet;
    public static final int cardView = R.id.cardView;
    public static final int checkBox = R.id.checkBox;
    public static final int collapsingToolbar = R.id.collapsingToolbar;
    /**
     * Like the app bar pair, collapsingToolbar and collapsing_toolbar are separate ids and are not
     * interchangeable.
     */
    public static final int collapsing_toolbar = R.id.collapsing_toolbar;
    public static final int composeView = R.id.composeView;
    public static final int descriptionFrame = R.id.descriptionFrame;
    public static final int descriptionPager = R.id.descriptionPager;
    public static final int descriptionTabs = R.id.descriptionTabs;
    public static final int formLayout = R.id.formLayout;
    public static final int frameLayout = R.id.frameLayout;
    public static final int imageViewBanner = R.id.imageViewBanner;
    public static final int imageViewInner = R.id.imageViewInner;
    public static final int retryItem = R.id.retryItem;
    public static final int scrollView = R.id.scrollView;
    public static final int searchBackground = R.id.searchBackground;
    public static final int searchHint = R.id.searchHint;
    public static final int searchIcon = R.id.searchIcon;
    public static final int tabLayout = R.id.tabLayout;
    public static final int textField = R.id.textField;
    public static final int textViewHeader = R.id.textViewHeader;
    public static final int toolbar = R.id.toolbar;
    public static final int viewPager = R.id.viewPager;

    private ViewIds() {
    }
}
