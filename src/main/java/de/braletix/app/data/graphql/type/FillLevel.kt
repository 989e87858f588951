/*
 * Maps three fill levels to their GraphQL raw strings.
 */
package de.braletix.app.data.graphql.type

import com.apollographql.apollo.api.EnumValue

public enum class FillLevel(
  override val rawValue: String,
) : EnumValue {
  EMPTY("empty"),
  LOW("low"),
  HIGH("high"),
  UNKNOWN__("UNKNOWN__"),
  ;

  public companion object Lookup {
    /**
     * Unlisted strings, including uppercase forms like "LOW", become UNKNOWN__, so UNKNOWN__ can
     * come back alongside the three real levels.
     */
    public fun fromRawValue(rawValue: String): FillLevel = when(rawValue) {
      "empty" -> EMPTY
      "low" -> LOW
      "high" -> HIGH
      else -> UNKNOWN__
    }
  }
}
