/*
 * Maps fixed lowercase strings to profile sections, which fromValue looks up.
 */
package de.braletix.app.data.deeplink

import androidx.annotation.Keep

@Keep
enum class ProfileSection(val value: String) {
    LEGAL("legal"),

    LOYALTY("loyalty"),

    MACHBARMACHER("machbarmacher"),

    OTHER("other"),

    PERSONAL("personal"),

    SHOP("shop");

    companion object {
        /**
         * Returns null for a null or unmatched value; matching is exact and case-sensitive, so
         * "Legal" gives null.
         */
        fun fromValue(value: String?): ProfileSection? =
            values().find { it.value == value }
    }
}
