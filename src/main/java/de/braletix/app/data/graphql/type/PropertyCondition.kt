/*
 * Lists property conditions, new or renovation, with their GraphQL raw strings.
 */
package de.braletix.app.data.graphql.type

import com.apollographql.apollo.api.EnumValue

public enum class PropertyCondition(
  override val rawValue: String,
) : EnumValue {
  NEW("new"),
  RENOVATION("renovation"),
  UNKNOWN__("UNKNOWN__"),
  ;

  public companion object Lookup
}
