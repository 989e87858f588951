package de.braletix.app.data.graphql.type

import n7.f_2

public enum class ScopeType(
  override val rawValue: String,
) : f_2 {
  NONE("none"),
  ALL("all"),
  PART("part"),
  OPEN("open"),
  UNKNOWN__("UNKNOWN__"),
  ;

  /**
   * Lookup declares no members, so this enum offers no fromRawValue conversion.
   */
  public companion object Lookup
}
