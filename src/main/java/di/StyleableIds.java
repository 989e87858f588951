/*
 * Exposes the styleable arrays and index constants that the design-system views use to read their
 * XML attributes. An int[] field is the attribute array passed to obtainStyledAttributes. Each int
 * field is a position in the TypedArray that call returns, so an index only has meaning together
 * with the array of its own view. Every field copies its R.styleable counterpart, and the class
 * cannot be instantiated.
 */
package di;

import de.braletix.app.R;

/**
 * Styleable ids (attribute arrays and their indexes) of the design-system views.
 */
public final class StyleableIds {

    /**
     * BarcodeView is read at index BarcodeView_barcode. The TypedArray getter returns the
     * attribute set in the layout, or the default passed to it when the attribute is absent.
     */
    public static final int[] BarcodeView = R.styleable.BarcodeView;
    public static final int BarcodeView_barcode = R.styleable.BarcodeView_barcode;
    public static final int[] CounterMenuItem = R.styleable.CounterMenuItem;
    public static final int CounterMenuItem_bulletText = R.styleable.CounterMenuItem_bulletText;
    public static final int CounterMenuItem_counterBulletBackground = R.styleable.CounterMenuItem_counterBulletBackground;
    public static final int CounterMenuItem_counterMenuIconId = R.styleable.CounterMenuItem_counterMenuIconId;
    public static final int CounterMenuItem_counterMenuTitle = R.styleable.CounterMenuItem_counterMenuTitle;
    /**
     * E is the SmartImageView array, and F, G, H, I, J, K, L, M and N are indexes into it, taken
     * from SmartImageView_blackOpacity through SmartImageView_url. Reading any of them against
     * another array returns an unrelated attribute.
     */
    public static final int[] E = R.styleable.SmartImageView;
    public static final int F = R.styleable.SmartImageView_blackOpacity;
    public static final int[] FavorizationView = R.styleable.FavorizationView;
    /**
     * The FullScreenView indexes fall into three groups of attributes, error_, progress_ and
     * success_, and all of them are read from this one FullScreenView array.
     */
    public static final int[] FullScreenView = R.styleable.FullScreenView;
    public static final int FullScreenView_error_icon = R.styleable.FullScreenView_error_icon;
    public static final int FullScreenView_error_message = R.styleable.FullScreenView_error_message;
    public static final int FullScreenView_error_primary_button_title = R.styleable.FullScreenView_error_primary_button_title;
    public static final int FullScreenView_error_secondary_button_title = R.styleable.FullScreenView_error_secondary_button_title;
    public static final int FullScreenView_error_title = R.styleable.FullScreenView_error_title;
    public static final int FullScreenView_progress_indicator = R.styleable.FullScreenView_progress_indicator;
    public static final int FullScreenView_progress_title = R.styleable.FullScreenView_progress_title;
    public static final int FullScreenView_success_animation = R.styleable.FullScreenView_success_animation;
    public static final int FullScreenView_success_icon = R.styleable.FullScreenView_success_icon;
    public static final int FullScreenView_success_message = R.styleable.FullScreenView_success_message;
    public static final int FullScreenView_success_primary_button_title = R.styleable.FullScreenView_success_primary_button_title;
    public static final int FullScreenView_success_secondary_button_title = R.styleable.FullScreenView_success_secondary_button_title;
    public static final int FullScreenView_success_title = R.styleable.FullScreenView_success_title;
    public static final int G = R.styleable.SmartImageView_cornerRadius;
    public static final int H = R.styleable.SmartImageView_errorDrawable;
    public static final int I = R.styleable.SmartImageView_fit;
    public static final int J = R.styleable.SmartImageView_loaderChanged;
    public static final int K = R.styleable.SmartImageView_placeholder;
    public static final int L = R.styleable.SmartImageView_roundImage;
    public static final int M = R.styleable.SmartImageView_thumbnailQuality;
    public static final int N = R.styleable.SmartImageView_url;
    /**
     * RatingView's five indexes (displayReviewsCount, size, stars, step, value) all belong to this
     * array and are meaningless against any other.
     */
    public static final int[] RatingView = R.styleable.RatingView;
    public static final int RatingView_displayReviewsCount = R.styleable.RatingView_displayReviewsCount;
    public static final int RatingView_size = R.styleable.RatingView_size;
    public static final int RatingView_stars = R.styleable.RatingView_stars;
    public static final int RatingView_step = R.styleable.RatingView_step;
    public static final int RatingView_value = R.styleable.RatingView_value;
    public static final int[] expandableFloatingActionButton = R.styleable.ExpandableFloatingActionButton;
    /**
     * favorizationIconSize is the index into FavorizationView, declared above, even though its
     * name omits the view prefix the other index fields carry.
     */
    public static final int favorizationIconSize = R.styleable.FavorizationView_favorizationIconSize;

    private StyleableIds() {
    }
}
