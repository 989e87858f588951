package de.braletix.app.data.graphql.type

import n7.f_2

enum class ContactChannel(override val rawValue: String) : f_2 {
    CALL("call"),
    MAIL("mail"),
    /** Constant for unknown enum values */
    UNKNOWN__("UNKNOWN__");

    companion object {
        /**
         * The match is exact and case-sensitive, so "Call" becomes UNKNOWN__.
         */
        fun fromRawValue(rawValue: String): ContactChannel = values().find { it.rawValue == rawValue}
                ?: UNKNOWN__
    }
}
