/*
 * Re-exports Android layout resource IDs from the generated R class as int constants, so other
 * code can refer to these layouts by these names instead of R.layout.
 */
package app.resources2;

public final class LayoutIds {
    public static final int RAFFLE_DIALOG_LAYOUT = R.layout.layout_raffle_dialog;
    public static final int CONTENT_DETAIL = R.layout.fragment_raffle_content_detail;
    public static final int appBarTabs = R.layout.app_bar_tabs;
    public static final int appBarTabsList = R.layout.app_bar_tabs_list;
    public static final int appBarTabsPager = R.layout.app_bar_tabs_pager;
    public static final int fragmentTips = R.layout.fragment_tips;
    public static final int searchBox = R.layout.search_box;
    public static final int textForm = R.layout.text_form;
    public static final int tipCard = R.layout.tip_card;
    public static final int valneVo = R.layout.fragment_net_promoter_score;
}
