/*
 * Enumerates the GraphQL room categories bath, garden and kitchen, and RoomType declares the same
 * raw values as a separate enum.
 */
package de.braletix.app.data.graphql.type

import com.apollographql.apollo.api.EnumValue

enum class RoomCategory(override val rawValue: String) : EnumValue {
  BATH("bath"),
  GARDEN("garden"),
  KITCHEN("kitchen"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Performs a case-sensitive lookup that falls back to UNKNOWN__.
     */
    fun fromRawValue(rawValue: String): RoomCategory = values().find { it.rawValue == rawValue } ?:
        UNKNOWN__
  }
}
