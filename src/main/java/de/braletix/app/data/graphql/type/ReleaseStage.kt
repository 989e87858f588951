/*
 * Marks the GraphQL release stages beta and live, with lowercase wire strings in rawValue.
 */
package de.braletix.app.data.graphql.type

import com.apollographql.apollo.api.EnumValue

enum class ReleaseStage(override val rawValue: String) : EnumValue {
  BETA("beta"),
  LIVE("live"),
  UNKNOWN__("UNKNOWN__");

  companion object {

  }
}
