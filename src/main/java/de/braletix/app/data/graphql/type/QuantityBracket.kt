/*
 * Buckets quantities into GraphQL brackets, where UNKNOWN carries the wire string "unknown" and is
 * a separate constant from the UNKNOWN__ fallback.
 */
package de.braletix.app.data.graphql.type

import com.apollographql.apollo.api.EnumValue

enum class QuantityBracket(override val rawValue: String) : EnumValue {
  UNDERONE("underone"),
  ONETOFIVE("onetofive"),
  ABOVEFIVE("abovefive"),
  UNKNOWN("unknown"),
  UNKNOWN__("UNKNOWN__");

  companion object {

  }
}
