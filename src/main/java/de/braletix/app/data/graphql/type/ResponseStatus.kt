/*
 * Lists response states, from received to postponed, with their GraphQL raw strings.
 */
package de.braletix.app.data.graphql.type

import com.apollographql.apollo.api.EnumValue

public enum class ResponseStatus(
  override val rawValue: String,
) : EnumValue {
  RECEIVED("received"),
  INPROGRESS("inprogress"),
  ACCEPTED("accepted"),
  DECLINED("declined"),
  POSTPONED("postponed"),
  UNKNOWN__("UNKNOWN__"),
  ;

  public companion object Lookup {
    /**
     * Shares "received" and "inprogress" with MessageStatus but adds three more states; any
     * unlisted string, matched case-sensitively, returns UNKNOWN__.
     */
    public fun fromRawValue(rawValue: String): ResponseStatus = when(rawValue) {
      "received" -> RECEIVED
      "inprogress" -> INPROGRESS
      "accepted" -> ACCEPTED
      "declined" -> DECLINED
      "postponed" -> POSTPONED
      else -> UNKNOWN__
    }
  }
}
