/*
 * Names the grid and list view modes with their GraphQL raw strings.
 */
package de.braletix.app.data.graphql.type

import com.apollographql.apollo.api.EnumValue

public enum class ViewMode(
  override val rawValue: String,
) : EnumValue {
  GRID("grid"),
  LIST("list"),
  UNKNOWN__("UNKNOWN__"),
  ;

  public companion object Lookup {
    /**
     * Anything besides "grid" and "list", matched exactly, yields UNKNOWN__.
     */
    public fun fromRawValue(rawValue: String): ViewMode = when(rawValue) {
      "grid" -> GRID
      "list" -> LIST
      else -> UNKNOWN__
    }
  }
}
