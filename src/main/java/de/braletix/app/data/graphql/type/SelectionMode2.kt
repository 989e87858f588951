/*
 * Represents the GraphQL single and multiple selection modes, keyed by lowercase rawValue.
 */
package de.braletix.app.data.graphql.type

import com.apollographql.apollo.api.EnumValue

enum class SelectionMode2(override val rawValue: String) : EnumValue {
  SINGLE("single"),
  MULTIPLE("multiple"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * "multiple" gives MULTIPLE, while "Multiple" gives UNKNOWN__.
     */
    fun fromRawValue(rawValue: String): SelectionMode2 = values().find { it.rawValue == rawValue } ?:
        UNKNOWN__
  }
}
