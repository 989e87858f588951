package de.braletix.app.data.graphql.type

import n7.f_2

public enum class CountryCode(
  override val rawValue: String,
) : f_2 {
  DE("de"),
  AT("at"),
  UNKNOWN__("UNKNOWN__"),
  ;

  public companion object {
    /**
     * Exact lowercase match; "DE" or any other string becomes UNKNOWN__ rather than throwing.
     */
    public fun fromRawValue(rawValue: String): CountryCode = when(rawValue) {
      "de" -> DE
      "at" -> AT
      else -> UNKNOWN__
    }
  }
}
