/*
 * Distinguishes a cart from a shopping list in GraphQL data, using "cart" and "shoppingList" as
 * the wire strings.
 */
package de.braletix.app.data.graphql.type

import com.apollographql.apollo.api.EnumValue

enum class ListType(override val rawValue: String) : EnumValue {
  CART("cart"),
  SHOPPINGLIST("shoppingList"),
  UNKNOWN__("UNKNOWN__");

  companion object {

  }
}
