package de.braletix.app.data.graphql.type

import n7.f_2

public enum class ChannelType(
  override val rawValue: String,
) : f_2 {
  MESSAGE("message"),
  CALL("call"),
  STORE("store"),
  UNKNOWN__("UNKNOWN__"),
  ;

  public companion object Lookup {
    /**
     * Branch order differs from declaration order, which is harmless since each raw string is
     * distinct.
     */
    public fun fromRawValue(rawValue: String): ChannelType = when(rawValue) {
      "call" -> CALL
      "store" -> STORE
      "message" -> MESSAGE
      else -> UNKNOWN__
    }
  }
}
