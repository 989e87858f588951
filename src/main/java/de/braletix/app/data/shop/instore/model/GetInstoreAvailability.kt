/*
 * Models an in-store availability reply whose product and store parts may each be absent. A
 * product lists floor locations, reading the JSON key floorNumber into floor, and a store holds
 * only hasMapSvg.
 */
package de.braletix.app.data.shop.instore.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class GetInstoreAvailability(
    @Json(name = "product") val product: Product?,
    @Json(name = "store") val store: Store?,
) {
    @Keep
    @JsonClass(generateAdapter = true)
    data class Product(
        @Json(name = "locations") val locations: List<Location>,
    ) {
        @Keep
        @JsonClass(generateAdapter = true)
        data class Location(@Json(name = "floorNumber") val floor: Int)
    }

    @Keep
    @JsonClass(generateAdapter = true)
    data class Store(
        @Json(name = "hasMapSvg") val hasMapSvg: Boolean,
    )
}
