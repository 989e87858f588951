package de.braletix.app.data.graphql.type

import n7.f_2

public enum class ViewMode(
  override val rawValue: String,
) : f_2 {
  GRID("grid"),
  LIST("list"),
  UNKNOWN__("UNKNOWN__"),
  ;

  public companion object Lookup {
    /**
     * Only "grid" and "list" map to real modes; every other string gives UNKNOWN__.
     */
    public fun fromRawValue(rawValue: String): ViewMode = when(rawValue) {
      "grid" -> GRID
      "list" -> LIST
      else -> UNKNOWN__
    }
  }
}
