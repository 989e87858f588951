/*
 * Pairs the cancel and retry choices with their GraphQL raw strings.
 */
package de.braletix.app.data.graphql.type

import com.apollographql.apollo.api.EnumValue

public enum class RecoveryAction(
  override val rawValue: String,
) : EnumValue {
  CANCEL("cancel"),
  RETRY("retry"),
  UNKNOWN__("UNKNOWN__"),
  ;

  public companion object Lookup {
    /**
     * Only the exact strings "cancel" and "retry" match; every other string gives UNKNOWN__.
     */
    public fun fromRawValue(rawValue: String): RecoveryAction = when(rawValue) {
      "cancel" -> CANCEL
      "retry" -> RETRY
      else -> UNKNOWN__
    }
  }
}
