package legal;

import de.braletix.app.R;

/**
 * View and navigation ids used by the legal screens.
 */
public final class LegalContainerIds {

    public static final int fragmentContainer = R.id.fragmentContainer;

    private LegalContainerIds() {
    }
}
