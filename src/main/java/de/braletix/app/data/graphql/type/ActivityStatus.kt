/*
 * Mirrors a GraphQL activity status enum, pairing each constant with its exact wire string in
 * rawValue.
 */
package de.braletix.app.data.graphql.type

import com.apollographql.apollo.api.EnumValue

enum class ActivityStatus(override val rawValue: String) : EnumValue {
  ACTIVE("active"),
  INACTIVE("inactive"),
  COLLECTING("collecting"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * The lookup is case-sensitive, so unmatched strings such as "Active" yield UNKNOWN__.
     */
    fun fromRawValue(rawValue: String): ActivityStatus = values().find { it.rawValue == rawValue } ?:
        UNKNOWN__
  }
}
