/*
 * Pairs single and multiple selection with their GraphQL raw strings.
 */
package de.braletix.app.data.graphql.type

import com.apollographql.apollo.api.EnumValue

public enum class SelectionMode(
  override val rawValue: String,
) : EnumValue {
  SINGLE("single"),
  MULTIPLE("multiple"),
  UNKNOWN__("UNKNOWN__"),
  ;

  public companion object Lookup {
    /**
     * An unlisted or differently cased string, for example "Multiple", returns UNKNOWN__.
     */
    public fun fromRawValue(rawValue: String): SelectionMode = when(rawValue) {
      "single" -> SINGLE
      "multiple" -> MULTIPLE
      else -> UNKNOWN__
    }
  }
}
