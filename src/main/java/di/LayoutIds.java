/*
 * Maps names used by the views to layout resource ids, so callers can inflate a layout, for
 * example with LayoutInflater.inflate, through these constants instead of R.layout. Many layouts
 * can be reached under several names: one R.layout id is copied into as many as five fields.
 * Callers written against any of those names therefore inflate the same file. Nothing here holds
 * state.
 */
package di;

import de.braletix.app.R;

/** Layout resource ids. */
public final class LayoutIds {

    public static final int actionButtons = R.layout.action_buttons;
    public static final int attachmentPickerContainerView = R.layout.attachment_picker_container_view;
    public static final int bottomSheetMenuItem = R.layout.bottom_sheet_menu_item;
    /**
     * button copies the game_tutorial layout, the same id as gameTutorial, so inflating it yields
     * the game tutorial layout rather than a standalone button.
     */
    public static final int button = R.layout.game_tutorial;
    public static final int catchViewGroup = R.layout.catch_view_group;
    /**
     * composeList resolves to view_progress_2 and contentScreen to view_progress, which makes them
     * aliases of viewProgress2 and viewProgress below.
     */
    public static final int composeList = R.layout.view_progress_2;
    public static final int contentScreen = R.layout.view_progress;
    public static final int counter_menu_item = R.layout.counter_menu_item;
    public static final int dynamicContentAddProductsToCartProgress = R.layout.dynamic_content_add_products_to_cart_progress;
    public static final int fragmentBottomSheetMenu = R.layout.fragment_bottom_sheet_menu;
    /**
     * gameLayout and scratchViewGroup both copy scratch_view_group.
     */
    public static final int gameLayout = R.layout.scratch_view_group;
    public static final int gameTutorial = R.layout.game_tutorial;
    public static final int guidelineImage = R.layout.guideline_image;
    /**
     * hint and viewHint copy view_hint, while hintView and itemHintView copy item_hint_view, and
     * item_hint is a third layout. These are three different files despite the similar names.
     */
    public static final int hint = R.layout.view_hint;
    public static final int hintView = R.layout.item_hint_view;
    public static final int imageText = R.layout.image_text;
    public static final int include_expert_fab = R.layout.include_expert_fab;
    public static final int include_toolbar_default = R.layout.include_toolbar_default;
    public static final int includeExpertFab = R.layout.include_expert_fab;
    public static final int includeToolbarDefault = R.layout.include_toolbar_default;
    public static final int includeToolbarTransparent = R.layout.include_toolbar_transparent;
    public static final int item_hint = R.layout.item_hint;
    public static final int itemCard = R.layout.card_item;
    public static final int itemHintView = R.layout.item_hint_view;
    public static final int itemProgressViewAnimation = R.layout.item_progress_view_animation;
    public static final int itemProgressViewButton = R.layout.item_progress_view_button;
    public static final int itemProgressViewCheckListItem = R.layout.item_progress_view_check_list_item;
    public static final int itemProgressViewDescription = R.layout.item_progress_view_description;
    public static final int itemProgressViewHint = R.layout.item_progress_view_hint;
    public static final int itemProgressViewImage = R.layout.item_progress_view_image;
    public static final int itemProgressViewTitle = R.layout.item_progress_view_title;
    /**
     * list copies fragment_bottom_sheet_menu, the same id as fragmentBottomSheetMenu.
     */
    public static final int list = R.layout.fragment_bottom_sheet_menu;
    /**
     * lorraDor shares catch_view_group with catchViewGroup.
     */
    public static final int lorraDor = R.layout.catch_view_group;
    public static final int offlineBanner = R.layout.view_offline_banner;
    public static final int price_view = R.layout.price_view;
    /**
     * The progress* fields repeat five of the itemProgressView* layouts under shorter names. These
     * are progressHint, progressImage, progressItem (the description layout), progressLottie (the
     * animation layout) and progressText (the title layout).
     */
    public static final int progressHint = R.layout.item_progress_view_hint;
    public static final int progressImage = R.layout.item_progress_view_image;
    public static final int progressItem = R.layout.item_progress_view_description;
    public static final int progressLottie = R.layout.item_progress_view_animation;
    public static final int progressText = R.layout.item_progress_view_title;
    public static final int rating_view = R.layout.rating_view;
    public static final int scannerView = R.layout.scanner_view;
    public static final int scratchViewGroup = R.layout.scratch_view_group;
    /**
     * TOOLBAR_DEFAULT, toolbarDefaultLayout, toolbarLayout and the two includeToolbarDefault
     * spellings above all copy include_toolbar_default. Only includeToolbarTransparent and
     * toolbarTransparentLayout select the transparent toolbar.
     */
    public static final int TOOLBAR_DEFAULT = R.layout.include_toolbar_default;
    public static final int toolbarDefaultLayout = R.layout.include_toolbar_default;
    public static final int toolbarLayout = R.layout.include_toolbar_default;
    public static final int toolbarTransparentLayout = R.layout.include_toolbar_transparent;
    public static final int viewHint = R.layout.view_hint;
    public static final int viewHintButton = R.layout.view_hint_button;
    public static final int viewProgress = R.layout.view_progress;
    public static final int viewProgress2 = R.layout.view_progress_2;
}
