/*
 * Tags that label awareness dialog interactions; @Keep stops shrinking tools from renaming the
 * constants.
 */
package de.braletix.app.awareness;

import androidx.annotation.Keep;

@Keep
public enum AwarenessDialogInteractionTag {
    CLAIM_ID_NOT_USABLE,
    DEEP_LINK_ERROR,
    ENABLE_NOTIFICATIONS,
    FEATURE_REQUIRES_SOFT_UPDATE,
    FORCE_UPDATE,
    INQUIRY_DISABLED,
    SOFT_UPDATE,
    STATUS_ALERT,
}
