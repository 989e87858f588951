/*
 * Enumerates GraphQL call and mail contact events, and rawValue holds the camelCase string used on
 * the wire.
 */
package de.braletix.app.data.graphql.type

import com.apollographql.apollo.api.EnumValue

enum class ContactEventType(override val rawValue: String) : EnumValue {
  CALLCANCELED("callCanceled"),
  CALLSCHEDULED("callScheduled"),
  CALLENDED("callEnded"),
  MAILRECEIVED("mailReceived"),
  MAILANSWERED("mailAnswered"),
  MAILINPROGRESS("mailInProgress"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Any string outside the six event strings, or one that differs in case, returns UNKNOWN__
     * rather than throwing.
     */
    fun fromRawValue(rawValue: String): ContactEventType = values().find { it.rawValue == rawValue }
        ?: UNKNOWN__
  }
}
