package media;

import de.braletix.app.R;

/** Menu resource ids. */
public final class MediaMenuIds {

    public static final int galleryMenu = R.menu.gallery;
}
