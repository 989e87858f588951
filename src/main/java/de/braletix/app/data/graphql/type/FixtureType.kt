/*
 * Lists GraphQL sanitary fixture types plus "other" and "undecided", each tied to its lowercase
 * wire string.
 */
package de.braletix.app.data.graphql.type

import com.apollographql.apollo.api.EnumValue

enum class FixtureType(override val rawValue: String) : EnumValue {
  WC("wc"),
  SINK("sink"),
  SHOWER("shower"),
  BATHTUB("bathtub"),
  OTHER("other"),
  UNDECIDED("undecided"),
  UNKNOWN__("UNKNOWN__");

  companion object {

  }
}
