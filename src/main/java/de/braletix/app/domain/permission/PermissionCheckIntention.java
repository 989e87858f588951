/*
 * Purposes of a permission check, each carrying a string code read through getType; @Keep stops
 * code shrinking from removing or renaming it.
 */
package de.braletix.app.domain.permission;

import androidx.annotation.Keep;

@Keep
public enum PermissionCheckIntention {

    DEFAULT("default"),

    MEMBER_INVITATION("member_invitation");

    private final String type;

    private PermissionCheckIntention(String type) {
        this.type = type;
    }

    public final String getType() {
        return type;
    }
}
