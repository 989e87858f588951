package de.braletix.app.data.graphql.type

import n7.f_2

/**
 * UNKNOWN is the listed raw value "unknown" and is separate from UNKNOWN__.
 */
enum class ChildAgeGroup(override val rawValue: String) : f_2 {
    UNDERTHREE("underthree"),
    THREETOSIX("threetosix"),
    SIXTOTWELVE("sixtotwelve"),
    ABOVETWELVE("abovetwelve"),
    UNKNOWN("unknown"),
    /** Constant for unknown enum values */
    UNKNOWN__("UNKNOWN__");

    companion object
}
