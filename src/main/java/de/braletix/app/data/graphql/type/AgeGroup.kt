package de.braletix.app.data.graphql.type

import n7.f_2

public enum class AgeGroup(
  override val rawValue: String,
) : f_2 {
  UNDERTHREE("underthree"),
  THREETOSIX("threetosix"),
  SIXTOTWELVE("sixtotwelve"),
  ABOVETWELVE("abovetwelve"),
  /**
   * UNKNOWN is a real value with raw "unknown", distinct from the UNKNOWN__ placeholder.
   */
  UNKNOWN("unknown"),
  UNKNOWN__("UNKNOWN__"),
  ;

  public companion object Lookup
}
