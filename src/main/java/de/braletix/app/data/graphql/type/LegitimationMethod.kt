package de.braletix.app.data.graphql.type

import n7.f_2

enum class LegitimationMethod(override val rawValue: String) : f_2 {
    LEGITIMATIONKEYCUSTOMER("legitimationKeyCustomer"),
    LEGITIMATIONBUSINESSONLINE("legitimationBusinessOnline"),
    TORVIRIX("torviRix"),
    /** Constant for unknown enum values */
    UNKNOWN__("UNKNOWN__");

    companion object {
        /**
         * Matching is exact and case-sensitive, and any server value not listed here becomes
         * UNKNOWN__ instead of throwing.
         */
        fun fromRawValue(rawValue: String): LegitimationMethod = values().find { it.rawValue == rawValue}
                ?: UNKNOWN__
    }
}
