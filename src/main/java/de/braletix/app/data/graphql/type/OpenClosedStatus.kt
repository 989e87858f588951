/*
 * An Apollo enum for an open or closed state, read back from schema strings by fromRawValue.
 */
package de.braletix.app.data.graphql.type

import com.apollographql.apollo.api.EnumValue

enum class OpenClosedStatus(override val rawValue: String) : EnumValue {
    OPEN("open"),
    CLOSED("closed"),
    /** Constant for unknown enum values */
    UNKNOWN__("UNKNOWN__");

    companion object {
        /**
         * Any string other than exactly "open" or "closed", such as "OPEN", yields UNKNOWN__.
         */
        fun fromRawValue(rawValue: String): OpenClosedStatus = values().find { it.rawValue == rawValue}
                ?: UNKNOWN__
    }
}
