package app.injection2;

import de.braletix.app.R;

/**
 * View and navigation ids used by the app.injection2 screens.
 */
public final class NavigationIds {

    public static final int actionGalleryToPdfViewer = R.id.actionGalleryToPdfViewer;

    private NavigationIds() {
    }
}
