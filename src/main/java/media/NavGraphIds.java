package media;

import de.braletix.app.R;

/** Navigation graph resource ids. */
public final class NavGraphIds {

    public static final int mediaGraph = R.navigation.media;
}
