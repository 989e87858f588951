/*
 * An Apollo enum of legitimation methods whose raw values are camelCase, with a lookup that falls
 * back to UNKNOWN__.
 */
package de.braletix.app.data.graphql.type

import com.apollographql.apollo.api.EnumValue

enum class LegitimationMethod(override val rawValue: String) : EnumValue {
    LEGITIMATIONKEYCUSTOMER("legitimationKeyCustomer"),
    LEGITIMATIONBUSINESSONLINE("legitimationBusinessOnline"),
    TORVIRIX("torviRix"),
    /** Constant for unknown enum values */
    UNKNOWN__("UNKNOWN__");

    companion object {
        /**
         * The comparison is case-sensitive, so "legitimationkeycustomer" in lower case gives
         * UNKNOWN__.
         */
        fun fromRawValue(rawValue: String): LegitimationMethod = values().find { it.rawValue == rawValue}
                ?: UNKNOWN__
    }
}
