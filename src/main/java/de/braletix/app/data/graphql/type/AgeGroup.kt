/*
 * Lists age groups as enum constants, each with its GraphQL raw string; UNKNOWN ("unknown") and
 * UNKNOWN__ are distinct constants.
 */
package de.braletix.app.data.graphql.type

import com.apollographql.apollo.api.EnumValue

public enum class AgeGroup(
  override val rawValue: String,
) : EnumValue {
  UNDERTHREE("underthree"),
  THREETOSIX("threetosix"),
  SIXTOTWELVE("sixtotwelve"),
  ABOVETWELVE("abovetwelve"),
  UNKNOWN("unknown"),
  UNKNOWN__("UNKNOWN__"),
  ;

  public companion object Lookup
}
