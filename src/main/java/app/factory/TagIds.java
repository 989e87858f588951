/*
 * Holds the image_tag id for use as a key when setting view tags.
 */
package app.factory;

import de.braletix.app.R;

/**
 * View tag keys.
 */
public final class TagIds {

    public static final int imageTag = R.id.image_tag;

    private TagIds() {
    }
}
