package de.braletix.app.data.graphql.type

import n7.f_2

public enum class PropertyCondition(
  override val rawValue: String,
) : f_2 {
  NEW("new"),
  RENOVATION("renovation"),
  UNKNOWN__("UNKNOWN__"),
  ;

  /**
   * Lookup is empty, so no conversion from rawValue to constant is declared here.
   */
  public companion object Lookup
}
