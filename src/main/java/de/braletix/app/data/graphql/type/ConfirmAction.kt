package de.braletix.app.data.graphql.type

import n7.f_2

public enum class ConfirmAction(
  override val rawValue: String,
) : f_2 {
  CANCEL("cancel"),
  CONTINUE("continue"),
  UNKNOWN__("UNKNOWN__"),
  ;

  public companion object Lookup {
    /**
     * Exact match only; anything besides "cancel" and "continue" yields UNKNOWN__.
     */
    public fun fromRawValue(rawValue: String): ConfirmAction = when(rawValue) {
      "cancel" -> CANCEL
      "continue" -> CONTINUE
      else -> UNKNOWN__
    }
  }
}
