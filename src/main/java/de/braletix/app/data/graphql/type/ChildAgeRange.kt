/*
 * Lists child age ranges with their GraphQL raw strings; the bands differ from AgeGroup's, for
 * example "threetoseven" against "threetosix".
 */
package de.braletix.app.data.graphql.type

import com.apollographql.apollo.api.EnumValue

public enum class ChildAgeRange(
  override val rawValue: String,
) : EnumValue {
  UNDERTHREE("underthree"),
  THREETOSEVEN("threetoseven"),
  EIGHTTOTWELVE("eighttotwelve"),
  ABOVETWELVE("abovetwelve"),
  UNKNOWN__("UNKNOWN__"),
  ;

  public companion object Lookup
}
