package app.injection3;

import de.braletix.app.R;

/**
 * View and navigation ids used by the app.injection3 screens.
 */
public final class ConsentIds {

    public static final int fragmentPermissionCheck = R.id.fragmentPermissionCheck;
    public static final int permissionBinding = R.id.permissionBinding;

    private ConsentIds() {
    }
}
