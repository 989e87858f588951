/*
 * Enumerates the GraphQL deletion modes none, soft and force, each keyed by its lowercase wire
 * string.
 */
package de.braletix.app.data.graphql.type

import com.apollographql.apollo.api.EnumValue

enum class DeletionMode(override val rawValue: String) : EnumValue {
  NONE("none"),
  SOFT("soft"),
  FORCE("force"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Unmatched strings fall back; for example, "hard" returns UNKNOWN__.
     */
    fun fromRawValue(rawValue: String): DeletionMode = values().find { it.rawValue == rawValue } ?:
        UNKNOWN__
  }
}
