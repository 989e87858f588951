/*
 * Lists the GraphQL button styles, keeping each camelCase wire string in rawValue.
 */
package de.braletix.app.data.graphql.type

import com.apollographql.apollo.api.EnumValue

enum class ButtonStyle(override val rawValue: String) : EnumValue {
  WHITEFILLED("whiteFilled"),
  BLUEFILLED("blueFilled"),
  ORANGEFILLED("orangeFilled"),
  ORANGEOUTLINED("orangeOutlined"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Only exact matches count: "blueFilled" gives BLUEFILLED, while "bluefilled" falls back to
     * UNKNOWN__.
     */
    fun fromRawValue(rawValue: String): ButtonStyle = values().find { it.rawValue == rawValue } ?:
        UNKNOWN__
  }
}
