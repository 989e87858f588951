/*
 * Gathers the app's colour resource ids into public constants so the design-system views can refer
 * to them through one class instead of the generated R class. Each field copies the R.color id of
 * the matching name unchanged. The value is an id, not a colour. A caller still resolves it
 * against a Context or Resources, for example through ContextCompat.getColor, which returns the
 * variant for the current configuration. The class holds no state and cannot be instantiated.
 */
package di;

import de.braletix.app.R;

/**
 * Colour resource ids of the design-system views.
 */
public final class ColorIds {

    /**
     * The hint colours are spread through the list rather than grouped together. hintYellow,
     * hintBlue, hintGreen, hintOrange, hintRed and hintLogoTint each copy their own R.color id, so
     * changing one hint tone leaves the others as they are.
     */
    public static final int hintYellow = R.color.hint_yellow;
    /**
     * The upper-case COLOR_ constants follow a different naming style from the rest but are plain
     * id copies like every other field. COLOR_DEFAULT, COLOR_NEW, COLOR_NONE, COLOR_UPCOMING and
     * COLOR_WARNING each map to the color_ resource with the same suffix.
     */
    public static final int COLOR_DEFAULT = R.color.color_default;
    public static final int COLOR_NEW = R.color.color_new;
    public static final int COLOR_NONE = R.color.color_none;
    public static final int COLOR_UPCOMING = R.color.color_upcoming;
    public static final int COLOR_WARNING = R.color.color_warning;
    public static final int hintBlue = R.color.hint_blue;
    public static final int background = R.color.background;
    public static final int badge = R.color.badge;
    public static final int bannerBackground = R.color.banner_background;
    public static final int bannerText = R.color.banner_text;
    /**
     * Paired ids are separate resources, for example barcodeDark/barcodeLight,
     * checkedButtonTint/uncheckedButtonTint, starSelected/starUnselected and torchOn/torchOff.
     * Nothing here links the two halves of a pair, so a change to one colour has to be matched in
     * the other resource by hand.
     */
    public static final int barcodeDark = R.color.barcode_dark;
    public static final int barcodeLight = R.color.barcode_light;
    public static final int barcodeText = R.color.barcode_text;
    public static final int border = R.color.border;
    public static final int cardBackground = R.color.card_background;
    public static final int checkedButtonTint = R.color.checked_button_tint;
    public static final int checkedTextColor = R.color.checked_text_color;
    public static final int collapsedAccent = R.color.collapsed_accent;
    public static final int collapsedBackground = R.color.collapsed_background;
    public static final int confirmedStatusColor = R.color.confirmed_status_color;
    public static final int couponBorder = R.color.coupon_border;
    public static final int couponSurface = R.color.coupon_surface;
    public static final int defaultBackground = R.color.default_background;
    /**
     * defaultStatusBarColor, statusBar, statusBarBackground and statusBarColor are four fields
     * backed by four different resource names. They are not aliases of each other, so editing one
     * colour leaves the other three unchanged.
     */
    public static final int defaultStatusBarColor = R.color.default_status_bar_color;
    public static final int defaultStatusColor = R.color.default_status_color;
    public static final int divider = R.color.divider;
    public static final int expandedBackground = R.color.expanded_background;
    public static final int gameBackground = R.color.game_background;
    public static final int gameTutorialBackground = R.color.game_tutorial_background;
    /**
     * gradientStart and gradientEnd are two independent ids. The direction of any gradient built
     * from them depends on the order in which a caller passes them, not on anything in this class.
     */
    public static final int gradientEnd = R.color.gradient_end;
    public static final int gradientStart = R.color.gradient_start;
    public static final int hintGreen = R.color.hint_green;
    public static final int headerBackground = R.color.header_background;
    public static final int highlight = R.color.highlight;
    public static final int iconTint = R.color.icon_tint;
    public static final int imageBackground = R.color.image_background;
    public static final int invertedAccent = R.color.inverted_accent;
    public static final int invertedPrimary = R.color.inverted_primary;
    public static final int itemBackground = R.color.item_background;
    public static final int linkText = R.color.link_text;
    public static final int outline = R.color.outline;
    public static final int progress = R.color.progress;
    public static final int progressIndicator = R.color.progress_indicator;
    public static final int progressTrack = R.color.progress_track;
    public static final int properAccent = R.color.proper_accent;
    public static final int properPrimary = R.color.proper_primary;
    public static final int hintLogoTint = R.color.hint_logo_tint;
    public static final int hintOrange = R.color.hint_orange;
    public static final int refreshPrimary = R.color.refresh_primary;
    public static final int refreshSecondary = R.color.refresh_secondary;
    public static final int requestedStatusColor = R.color.requested_status_color;
    public static final int selected = R.color.selected;
    public static final int starSelected = R.color.star_selected;
    public static final int starUnselected = R.color.star_unselected;
    public static final int statusBar = R.color.status_bar;
    public static final int statusBarBackground = R.color.status_bar_background;
    public static final int statusBarColor = R.color.status_bar_color;
    public static final int statusDefault = R.color.status_default;
    public static final int statusScheduled = R.color.status_scheduled;
    public static final int swipeAction = R.color.swipe_action;
    /**
     * text, textDefault, textPrimary and textSelected each point at their own resource (text,
     * text_default, text_primary, text_selected), so they can differ per theme even though the
     * names are close.
     */
    public static final int text = R.color.text;
    public static final int textDefault = R.color.text_default;
    public static final int textPrimary = R.color.text_primary;
    public static final int textSelected = R.color.text_selected;
    public static final int toolbarBackground = R.color.toolbar_background;
    public static final int toolbarDivider = R.color.toolbar_divider;
    public static final int toolbarTitle = R.color.toolbar_title;
    public static final int torchOff = R.color.torch_off;
    public static final int torchOn = R.color.torch_on;
    public static final int uncheckedButtonTint = R.color.unchecked_button_tint;
    public static final int uncheckedTextColor = R.color.unchecked_text_color;
    public static final int unselected = R.color.unselected;
    public static final int hintRed = R.color.hint_red;

    /**
     * The private constructor keeps the class from being instantiated, so only its static fields
     * are read.
     */
    private ColorIds() {
    }
}
