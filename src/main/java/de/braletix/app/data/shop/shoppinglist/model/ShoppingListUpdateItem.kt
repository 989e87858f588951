/*
 * Pairs a quantity with a checked flag, mapped to JSON keys of the same names.
 */
package de.braletix.app.data.shop.shoppinglist.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class ShoppingListUpdateItem(
  @Json(name = "quantity") val quantity: Int,
  @Json(name = "checked")  val checked: Boolean
)
