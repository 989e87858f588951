/*
 * Moshi-mapped data classes for an add-to-cart reply: a list of added products, each pairing a
 * result record with a product-code wrapper. The @Json names map JSON keys onto differently named
 * Kotlin properties, and @Keep keeps the classes from being stripped or renamed by shrinking.
 */
package de.braletix.app.data.shop.webshop.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class AddToCartResponse(@Json(name = "products") val products: List<AddedProduct>) {

    @Keep
    @JsonClass(generateAdapter = true)
    data class AddedProduct(
        @Json(name = "addProductToCartResultData") val resultData: ResultData,
        @Json(name = "product") val idWrapper: IdWrapper
    ) {
        /**
         * The JSON nests the product code in its own object under "code", so this wrapper mirrors
         * that nesting.
         */
        @Keep
        @JsonClass(generateAdapter = true)
        data class IdWrapper(@Json(name = "code") val productId: String)

        @Keep
        @JsonClass(generateAdapter = true)
        data class ResultData(
            @Json(name = "productName") val productName: String,
            @Json(name = "quantity") val quantity: Int,
            @Json(name = "quantityInCart") val quantityInCart: Int
        )
    }
}
