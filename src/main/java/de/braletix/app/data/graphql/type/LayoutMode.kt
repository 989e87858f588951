/*
 * Maps the GraphQL layout modes grid and list to constants keyed by rawValue.
 */
package de.braletix.app.data.graphql.type

import com.apollographql.apollo.api.EnumValue

enum class LayoutMode(override val rawValue: String) : EnumValue {
  GRID("grid"),
  LIST("list"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * "grid" gives GRID, and any string other than "grid" or "list" gives UNKNOWN__.
     */
    fun fromRawValue(rawValue: String): LayoutMode = values().find { it.rawValue == rawValue } ?:
        UNKNOWN__
  }
}
