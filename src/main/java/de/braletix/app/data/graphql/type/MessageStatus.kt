/*
 * Lists message handling states with their GraphQL raw strings.
 */
package de.braletix.app.data.graphql.type

import com.apollographql.apollo.api.EnumValue

public enum class MessageStatus(
  override val rawValue: String,
) : EnumValue {
  RECEIVED("received"),
  INPROGRESS("inprogress"),
  REPLIED("replied"),
  UNKNOWN__("UNKNOWN__"),
  ;

  public companion object Lookup {
    /**
     * "inprogress" is a single lowercase word, so a spelling such as "in_progress" or "inProgress"
     * returns UNKNOWN__.
     */
    public fun fromRawValue(rawValue: String): MessageStatus = when(rawValue) {
      "received" -> RECEIVED
      "inprogress" -> INPROGRESS
      "replied" -> REPLIED
      else -> UNKNOWN__
    }
  }
}
