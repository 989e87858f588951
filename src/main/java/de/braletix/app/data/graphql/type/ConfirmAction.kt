/*
 * Pairs the cancel and continue choices with their GraphQL raw strings.
 */
package de.braletix.app.data.graphql.type

import com.apollographql.apollo.api.EnumValue

public enum class ConfirmAction(
  override val rawValue: String,
) : EnumValue {
  CANCEL("cancel"),
  CONTINUE("continue"),
  UNKNOWN__("UNKNOWN__"),
  ;

  public companion object Lookup {
    /**
     * Only exact matches count, so "Cancel" or any other unlisted string returns UNKNOWN__.
     */
    public fun fromRawValue(rawValue: String): ConfirmAction = when(rawValue) {
      "cancel" -> CANCEL
      "continue" -> CONTINUE
      else -> UNKNOWN__
    }
  }
}
