package de.braletix.app.data.graphql.type

import n7.f_2

public enum class ChildAgeRange(
  override val rawValue: String,
) : f_2 {
  UNDERTHREE("underthree"),
  /**
   * Unlike AgeGroup, the middle ranges here are threetoseven and eighttotwelve.
   */
  THREETOSEVEN("threetoseven"),
  EIGHTTOTWELVE("eighttotwelve"),
  ABOVETWELVE("abovetwelve"),
  UNKNOWN__("UNKNOWN__"),
  ;

  public companion object Lookup
}
