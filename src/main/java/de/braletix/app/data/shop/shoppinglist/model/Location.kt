/*
 * Holds a floor number, an aisle number and a text, mapped by Moshi to a JSON object with keys of
 * the same names.
 */
package de.braletix.app.data.shop.shoppinglist.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class Location(
  @Json(name = "floorNumber") val floorNumber: Int,
  @Json(name = "aisleNumber") val aisleNumber: Int,
  @Json(name = "text")        val text: String,
)
