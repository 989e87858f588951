/*
 * Maps appointment states to their GraphQL raw strings.
 */
package de.braletix.app.data.graphql.type

import com.apollographql.apollo.api.EnumValue

public enum class AppointmentStatus(
  override val rawValue: String,
) : EnumValue {
  REQUESTED("requested"),
  CONFIRMED("confirmed"),
  UNKNOWN__("UNKNOWN__"),
  ;

  public companion object Lookup {
    /**
     * Matching is exact and case-sensitive, so "Confirmed" or any other unlisted string yields
     * UNKNOWN__.
     */
    public fun fromRawValue(rawValue: String): AppointmentStatus = when(rawValue) {
      "requested" -> REQUESTED
      "confirmed" -> CONFIRMED
      else -> UNKNOWN__
    }
  }
}
