package de.braletix.app.data.graphql.type

import n7.f_2

public enum class AppointmentStatus(
  override val rawValue: String,
) : f_2 {
  REQUESTED("requested"),
  CONFIRMED("confirmed"),
  UNKNOWN__("UNKNOWN__"),
  ;

  public companion object Lookup {
    /**
     * Only "requested" and "confirmed" are recognised; every other status, in any case, becomes
     * UNKNOWN__.
     */
    public fun fromRawValue(rawValue: String): AppointmentStatus = when(rawValue) {
      "requested" -> REQUESTED
      "confirmed" -> CONFIRMED
      else -> UNKNOWN__
    }
  }
}
