package de.braletix.app.data.graphql.type

import n7.f_2

/**
 * Raw values are lowercase with no separators, for example "onetothreemonths".
 */
enum class DelayPeriod(override val rawValue: String) : f_2 {
    ONETOTHREEMONTHS("onetothreemonths"),
    THREETOSIXMONTHS("threetosixmonths"),
    LATER("later"),
    /** Constant for unknown enum values */
    UNKNOWN__("UNKNOWN__");

    companion object
}
