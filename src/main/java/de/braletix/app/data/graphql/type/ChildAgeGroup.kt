/*
 * An age-group enum for Apollo GraphQL, in which each constant keeps its exact schema string in
 * rawValue.
 */
package de.braletix.app.data.graphql.type

import com.apollographql.apollo.api.EnumValue

enum class ChildAgeGroup(override val rawValue: String) : EnumValue {
    UNDERTHREE("underthree"),
    THREETOSIX("threetosix"),
    SIXTOTWELVE("sixtotwelve"),
    ABOVETWELVE("abovetwelve"),
    /**
     * This is a real schema value, separate from the UNKNOWN__ fallback for strings the enum does
     * not list.
     */
    UNKNOWN("unknown"),
    /** Constant for unknown enum values */
    UNKNOWN__("UNKNOWN__");

    companion object
}
