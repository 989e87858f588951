/*
 * Ties each inquiry channel to a raw string taken from the GraphQL ChannelType or RoomType, so
 * planner entries reuse the room values.
 */
package de.braletix.app.data.inquiry.model

import de.braletix.app.data.graphql.type.ChannelType
import de.braletix.app.data.graphql.type.RoomType

enum class InquiryChannel(val rawValue: String) {
  CALL(rawValue = ChannelType.CALL.rawValue),
  MESSAGE(rawValue = ChannelType.MESSAGE.rawValue),
  PLANNER_BATH(rawValue = RoomType.BATH.rawValue),
  PLANNER_GARDEN(rawValue = RoomType.GARDEN.rawValue),
  PLANNER_KITCHEN(rawValue = RoomType.KITCHEN.rawValue);

  companion object {
    /**
     * Returns null for a null or unmatched string.
     */
    fun fromRawValue(rawValue: String?): InquiryChannel? {
      return values().find { it.rawValue == rawValue }
    }
  }
}
