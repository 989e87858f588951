/*
 * Enumerates the GraphQL notice severities success, warning, error and expired, each holding its
 * wire string.
 */
package de.braletix.app.data.graphql.type

import com.apollographql.apollo.api.EnumValue

enum class NoticeSeverity(override val rawValue: String) : EnumValue {
  SUCCESS("success"),
  WARNING("warning"),
  ERROR("error"),
  EXPIRED("expired"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Unknown severities, and ones that differ in case, fall back to UNKNOWN__.
     */
    fun fromRawValue(rawValue: String): NoticeSeverity = values().find { it.rawValue == rawValue } ?:
        UNKNOWN__
  }
}
