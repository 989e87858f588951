package de.braletix.app.data.graphql.type

import n7.f_2

/**
 * UNKNOWN maps the raw value "unknown" and is separate from UNKNOWN__.
 */
enum class FormType(override val rawValue: String) : f_2 {
    IFORM("iform"),
    LFORM("lform"),
    UFORM("uform"),
    UNKNOWN("unknown"),
    /** Constant for unknown enum values */
    UNKNOWN__("UNKNOWN__");

    companion object
}
