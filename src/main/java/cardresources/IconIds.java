package cardresources;

import de.braletix.app.R;

/**
 * Drawable resource ids used by the cardresources screens.
 */
public final class IconIds {

    public static final int howItWorks = R.drawable.how_it_works;
    public static final int ixreRel = R.drawable.ixre_rel;

    private IconIds() {
    }
}
