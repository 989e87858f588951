/*
 * Lists the scope kinds none, all, part and open with lowercase GraphQL raw strings.
 */
package de.braletix.app.data.graphql.type

import com.apollographql.apollo.api.EnumValue

public enum class ScopeType(
  override val rawValue: String,
) : EnumValue {
  NONE("none"),
  ALL("all"),
  PART("part"),
  OPEN("open"),
  UNKNOWN__("UNKNOWN__"),
  ;

  public companion object Lookup
}
