/*
 * Tags naming which permission is missing: notification, camera or microphone.
 */
package de.braletix.app.shared.permission.model;

import androidx.annotation.Keep;

@Keep
public enum PermissionInteractionTag {
    NO_NOTIFICATION_PERMISSION,
    NO_CAMERA_PERMISSION,
    NO_MICROPHONE_PERMISSION
}
