/*
 * Exposes view ids from the generated R class as static constants for the call screens, and the
 * private constructor prevents instances.
 */
package app.ids;

import de.braletix.app.R;

/**
 * View and navigation ids used by the app.ids screens.
 */
public final class ViewIds {

    public static final int callContainer = R.id.callContainer;
    public static final int camera = R.id.camera;
    public static final int cameraPermissionDenied = R.id.cameraPermissionDenied;
    public static final int cancel = R.id.cancel;
    public static final int confirm = R.id.confirm;
    public static final int retry = R.id.retry;

    private ViewIds() {
    }
}
