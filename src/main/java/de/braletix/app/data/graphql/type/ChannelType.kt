/*
 * Names the contact channels message, call and store with their GraphQL raw strings.
 */
package de.braletix.app.data.graphql.type

import com.apollographql.apollo.api.EnumValue

public enum class ChannelType(
  override val rawValue: String,
) : EnumValue {
  MESSAGE("message"),
  CALL("call"),
  STORE("store"),
  UNKNOWN__("UNKNOWN__"),
  ;

  public companion object Lookup {
    /**
     * Any string other than the three lowercase names, for example "Call", falls through to
     * UNKNOWN__.
     */
    public fun fromRawValue(rawValue: String): ChannelType = when(rawValue) {
      "call" -> CALL
      "store" -> STORE
      "message" -> MESSAGE
      else -> UNKNOWN__
    }
  }
}
