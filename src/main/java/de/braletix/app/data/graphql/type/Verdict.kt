/*
 * Holds a GraphQL good-or-bad verdict, with lowercase wire strings and an UNKNOWN__ fallback
 * constant.
 */
package de.braletix.app.data.graphql.type

import com.apollographql.apollo.api.EnumValue

enum class Verdict(override val rawValue: String) : EnumValue {
  GOOD("good"),
  BAD("bad"),
  UNKNOWN__("UNKNOWN__");

  companion object {

  }
}
