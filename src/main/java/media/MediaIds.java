package media;

import de.braletix.app.R;

/**
 * View and navigation ids used by the media screens.
 */
public final class MediaIds {

    public static final int deleteItem = R.id.deleteItem;
    public static final int navHost = R.id.navHost;
    public static final int shareItem = R.id.shareItem;

    private MediaIds() {
    }
}
