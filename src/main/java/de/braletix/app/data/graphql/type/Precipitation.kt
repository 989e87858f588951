/*
 * Holds the GraphQL precipitation values, where snow is the only one defined besides the UNKNOWN__
 * fallback.
 */
package de.braletix.app.data.graphql.type

import com.apollographql.apollo.api.EnumValue

enum class Precipitation(override val rawValue: String) : EnumValue {
  SNOW("snow"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * "rain", like any other string except "snow", returns UNKNOWN__.
     */
    fun fromRawValue(rawValue: String): Precipitation = values().find { it.rawValue == rawValue } ?:
        UNKNOWN__
  }
}
