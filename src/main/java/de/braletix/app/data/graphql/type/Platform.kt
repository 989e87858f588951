/*
 * Lists client platforms; the raw value of IOS is the mixed-case "iOS".
 */
package de.braletix.app.data.graphql.type

import com.apollographql.apollo.api.EnumValue

public enum class Platform(
  override val rawValue: String,
) : EnumValue {
  ANDROID("android"),
  IOS("iOS"),
  UNKNOWN__("UNKNOWN__"),
  ;

  public companion object Lookup
}
