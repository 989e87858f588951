/*
 * An Apollo enum of delay periods that keeps each schema string in rawValue, with UNKNOWN__
 * covering values not listed.
 */
package de.braletix.app.data.graphql.type

import com.apollographql.apollo.api.EnumValue

enum class DelayPeriod(override val rawValue: String) : EnumValue {
    ONETOTHREEMONTHS("onetothreemonths"),
    THREETOSIXMONTHS("threetosixmonths"),
    LATER("later"),
    /** Constant for unknown enum values */
    UNKNOWN__("UNKNOWN__");

    companion object
}
