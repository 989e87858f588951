/*
 * Re-exports the app's R.id values under the names the loyalty2 screens use. The values cover view
 * ids in layouts and navigation action ids. Upper-case and camel-case constants are plain aliases
 * alike.
 */
package loyalty2;

import de.braletix.app.R;

/**
 * View and navigation ids used by the loyalty2 screens.
 */
public final class IdRes {

    /**
     * These three upper-case names are the only constants whose names differ from their ids.
     */
    public static final int ACTIVATION_ROOT = R.id.activation_root;
    public static final int TAB_ICON = R.id.tab_icon;
    public static final int TAB_TITLE = R.id.tab_title;
    /**
     * Navigation actions that start at the coupon detail destination and lead to its conditions,
     * how-it-works and participating-store screens.
     */
    public static final int actionCouponDetailToCouponConditions = R.id.actionCouponDetailToCouponConditions;
    public static final int actionCouponDetailToHowItWorks = R.id.actionCouponDetailToHowItWorks;
    public static final int actionCouponDetailToIxreRel = R.id.actionCouponDetailToIxreRel;
    /**
     * Navigation actions that start at the loyalty destination. Both destinations reach
     * how-it-works and the participating stores, each through its own action id.
     */
    public static final int actionLoyaltyToCardOverview = R.id.actionLoyaltyToCardOverview;
    public static final int actionLoyaltyToCouponDetail = R.id.actionLoyaltyToCouponDetail;
    public static final int actionLoyaltyToDashboard = R.id.actionLoyaltyToDashboard;
    public static final int actionLoyaltyToHowItWorks = R.id.actionLoyaltyToHowItWorks;
    public static final int actionLoyaltyToIxreRel = R.id.actionLoyaltyToIxreRel;
    /**
     * The badge has three separate views: a count, an icon and a text.
     */
    public static final int badgeCount = R.id.badgeCount;
    public static final int badgeIcon = R.id.badgeIcon;
    public static final int badgeText = R.id.badgeText;
    public static final int child = R.id.child;
    public static final int detailText = R.id.detailText;
    public static final int footerText = R.id.footerText;
    /**
     * Four distinct image view ids, numbered from the unsuffixed one.
     */
    public static final int image = R.id.image;
    public static final int image2 = R.id.image2;
    public static final int image3 = R.id.image3;
    public static final int image4 = R.id.image4;
    /**
     * Icons on either side of a row.
     */
    public static final int leadingIcon = R.id.leadingIcon;
    public static final int message_text = R.id.message_text;
    public static final int progressAnchor = R.id.progressAnchor;
    public static final int search_view = R.id.search_view;
    public static final int subtitleText = R.id.subtitleText;
    public static final int summaryText = R.id.summaryText;
    public static final int tabLayout = R.id.tabLayout;
    public static final int tabText = R.id.tabText;
    public static final int trailingIcon = R.id.trailingIcon;
    public static final int valueText = R.id.valueText;
    public static final int viewPager = R.id.viewPager;

    /**
     * No instances; the class only holds constants.
     */
    private IdRes() {
    }
}
