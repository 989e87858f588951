/*
 * An Apollo enum of contact channels, whose fromRawValue turns a schema string back into a
 * constant.
 */
package de.braletix.app.data.graphql.type

import com.apollographql.apollo.api.EnumValue

enum class ContactChannel(override val rawValue: String) : EnumValue {
    CALL("call"),
    MAIL("mail"),
    /** Constant for unknown enum values */
    UNKNOWN__("UNKNOWN__");

    companion object {
        /**
         * The match is an exact, case-sensitive scan, so "call" gives CALL while "Call" gives
         * UNKNOWN__.
         */
        fun fromRawValue(rawValue: String): ContactChannel = values().find { it.rawValue == rawValue}
                ?: UNKNOWN__
    }
}
