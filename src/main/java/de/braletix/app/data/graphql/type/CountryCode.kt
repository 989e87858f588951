/*
 * Holds two country codes, each with a lowercase raw string.
 */
package de.braletix.app.data.graphql.type

import com.apollographql.apollo.api.EnumValue

public enum class CountryCode(
  override val rawValue: String,
) : EnumValue {
  DE("de"),
  AT("at"),
  UNKNOWN__("UNKNOWN__"),
  ;

  public companion object Lookup {
    /**
     * Uppercase input such as "DE" does not match and yields UNKNOWN__.
     */
    public fun fromRawValue(rawValue: String): CountryCode = when(rawValue) {
      "de" -> DE
      "at" -> AT
      else -> UNKNOWN__
    }
  }
}
