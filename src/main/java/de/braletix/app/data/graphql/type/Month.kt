/*
 * An Apollo enum of the twelve months as lowercase schema strings, plus UNKNOWN__ for anything
 * else; fromRawValue maps a string back to its constant.
 */
package de.braletix.app.data.graphql.type

import com.apollographql.apollo.api.EnumValue

enum class Month(override val rawValue: String) : EnumValue {
    JANUARY("january"),
    FEBRUARY("february"),
    MARCH("march"),
    APRIL("april"),
    MAY("may"),
    JUNE("june"),
    JULY("july"),
    AUGUST("august"),
    SEPTEMBER("september"),
    OCTOBER("october"),
    NOVEMBER("november"),
    DECEMBER("december"),
    /** Constant for unknown enum values */
    UNKNOWN__("UNKNOWN__");

    companion object {
        /**
         * This is a linear exact match: "march" gives MARCH, while "March" or "mar" gives
         * UNKNOWN__.
         */
        fun fromRawValue(rawValue: String): Month = values().find { it.rawValue == rawValue}
                ?: UNKNOWN__
    }
}
