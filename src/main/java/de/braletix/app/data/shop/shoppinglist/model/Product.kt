/*
 * Describes a product payload with an image, an optional shop link, a stock level and locations,
 * mapped to JSON with the image URL stored under the key image.
 */
package de.braletix.app.data.shop.shoppinglist.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class Product(
  @Json(name = "id")        override val id: String,
  @Json(name = "name")      override val name: String,
  @Json(name = "image")     val imageUrl: String,
  @Json(name = "shopUrl")   val shopUrl: String?,
  @Json(name = "stock")     val stock: Stock,
  @Json(name = "locations") override val locations: List<Location>,
) : Payload() {

  @JsonClass(generateAdapter = true)
  @Keep
  data class Stock(
    @Json(name = "text")   val text: String,
    @Json(name = "status") val status: Status
  ) {

    @Keep
    enum class Status {
      /**
       * Status values are read and written as the lowercase strings empty, low and high.
       */
      @Json(name = "empty") EMPTY,
      @Json(name = "low")   LOW,
      @Json(name = "high")  HIGH
    }
  }

  companion object {
    const val TYPE: String = "product"
  }
}
