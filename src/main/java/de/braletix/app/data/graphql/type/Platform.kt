package de.braletix.app.data.graphql.type

import n7.f_2

public enum class Platform(
  override val rawValue: String,
) : f_2 {
  ANDROID("android"),
  /**
   * The raw value is mixed-case "iOS", so matches against it must keep that case.
   */
  IOS("iOS"),
  UNKNOWN__("UNKNOWN__"),
  ;

  public companion object Lookup
}
