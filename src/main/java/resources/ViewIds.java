/*
 * Holds R.id view ids for card, catalog, store, offer, web and compose-host views, each field
 * named exactly as its id. It shares its simple name with res.ViewIds, but it is a separate class
 * with its own ids. The import therefore decides which class a screen reads.
 */
package resources;

import de.braletix.app.R;

/**
 * View and navigation ids used by the resources screens.
 */
public final class ViewIds {

    public static final int cardExtraLabel = R.id.cardExtraLabel;
    public static final int cardIcon = R.id.cardIcon;
    public static final int cardLabel = R.id.cardLabel;
    public static final int cardView = R.id.cardView;
    public static final int catalogName = R.id.catalogName;
    public static final int composeContainer = R.id.composeContainer;
    public static final int composeHeader = R.id.composeHeader;
    public static final int image = R.id.image;
    /**
     * Names such as imageView17, textView23 and storeTitle3 are kept as the ids are declared.
     */
    public static final int imageView17 = R.id.imageView17;
    public static final int imageView18 = R.id.imageView18;
    public static final int include = R.id.include;
    public static final int nearestStore = R.id.nearestStore;
    public static final int offerDescription = R.id.offerDescription;
    public static final int scrollContainer = R.id.scrollContainer;
    public static final int spacer = R.id.spacer;
    /**
     * Four distinct spacer ids run from spacer to spacer4.
     */
    public static final int spacer2 = R.id.spacer2;
    public static final int spacer3 = R.id.spacer3;
    public static final int spacer4 = R.id.spacer4;
    public static final int stamp = R.id.stamp;
    public static final int storeLayout = R.id.storeLayout;
    public static final int storeProgressBar = R.id.storeProgressBar;
    public static final int storeTitle3 = R.id.storeTitle3;
    public static final int swipe = R.id.swipe;
    public static final int textView23 = R.id.textView23;
    public static final int webView = R.id.webView;

    private ViewIds() {
    }
}
