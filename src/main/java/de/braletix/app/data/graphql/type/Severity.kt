/*
 * Names the severities success, warning and error with their GraphQL raw strings.
 */
package de.braletix.app.data.graphql.type

import com.apollographql.apollo.api.EnumValue

public enum class Severity(
  override val rawValue: String,
) : EnumValue {
  SUCCESS("success"),
  WARNING("warning"),
  ERROR("error"),
  UNKNOWN__("UNKNOWN__"),
  ;

  public companion object Lookup {
    /**
     * Matching is exact and case-sensitive, so "ERROR" or any other unlisted string becomes
     * UNKNOWN__.
     */
    public fun fromRawValue(rawValue: String): Severity = when(rawValue) {
      "success" -> SUCCESS
      "warning" -> WARNING
      "error" -> ERROR
      else -> UNKNOWN__
    }
  }
}
