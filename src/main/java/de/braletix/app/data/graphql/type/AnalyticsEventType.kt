/*
 * Enumerates GraphQL analytics event kinds, each holding its wire string as rawValue.
 */
package de.braletix.app.data.graphql.type

import com.apollographql.apollo.api.EnumValue

enum class AnalyticsEventType(override val rawValue: String) : EnumValue {
  ACTION("action"),
  ECOM("ecom"),
  SESSION("session"),
  PAGE("page"),
  ADVERTISEMENT("advertisement"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Scans values() on each call; for example, "page" gives PAGE, while "Page" gives UNKNOWN__.
     */
    fun fromRawValue(rawValue: String): AnalyticsEventType = values().find { it.rawValue ==
        rawValue } ?: UNKNOWN__
  }
}
