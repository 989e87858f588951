/*
 * An Apollo enum of form types, where UNKNOWN is a schema value and UNKNOWN__ catches any string
 * the enum lacks.
 */
package de.braletix.app.data.graphql.type

import com.apollographql.apollo.api.EnumValue

enum class FormType(override val rawValue: String) : EnumValue {
    IFORM("iform"),
    LFORM("lform"),
    UFORM("uform"),
    UNKNOWN("unknown"),
    /** Constant for unknown enum values */
    UNKNOWN__("UNKNOWN__");

    companion object
}
