package permissionmessages;

import de.braletix.app.R;

/**
 * String resource ids used by the permissionmessages screens.
 */
public final class PermissionMessages {



    private PermissionMessages() {
    }
}
