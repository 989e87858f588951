/*
 * Enumerates GraphQL room types with the same three raw values as RoomCategory, but the two enums
 * are distinct types and cannot be swapped for each other.
 */
package de.braletix.app.data.graphql.type

import com.apollographql.apollo.api.EnumValue

enum class RoomType(override val rawValue: String) : EnumValue {
  BATH("bath"),
  GARDEN("garden"),
  KITCHEN("kitchen"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    fun fromRawValue(rawValue: String): RoomType = values().find { it.rawValue == rawValue } ?:
        UNKNOWN__
  }
}
