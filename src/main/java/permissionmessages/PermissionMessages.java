package permissionmessages;

import progress2.ProgressViewData;

/**
 * The rationale texts a screen shows when a permission it needs is missing.
 */
public interface PermissionMessages {

    ProgressViewData cameraMessages();

    ProgressViewData fallbackMessages();
}
