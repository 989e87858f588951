/*
 * Enumerates the GraphQL fulfillment states none, all, part and open, with their lowercase wire
 * strings in rawValue.
 */
package de.braletix.app.data.graphql.type

import com.apollographql.apollo.api.EnumValue

enum class FulfillmentState(override val rawValue: String) : EnumValue {
  NONE("none"),
  ALL("all"),
  PART("part"),
  OPEN("open"),
  UNKNOWN__("UNKNOWN__");

  companion object {

  }
}
