/*
 * Converts ResultData to and from a JSON object with a product name and two integer counts. One
 * Int adapter serves both counts. fromJson fills three nullable locals as keys arrive in any order
 * and skips unknown keys. After the object closes, it requires all three values. toJson writes
 * them in the fixed order name, quantity, cart quantity.
 */
package de.braletix.app.data.shop.webshop.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import de.braletix.app.data.shop.webshop.model.AddToCartResponse.AddedProduct.ResultData

class AddToCartResponse_AddedProduct_ResultDataJsonAdapter(moshi: Moshi) : JsonAdapter<ResultData>() {
    /**
     * The indexes 0, 1 and 2 from selectName line up with the when branches below. Any other key
     * gives -1.
     */
    private val options = JsonReader.Options.of("productName", "quantity", "quantityInCart")
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "productName")
    /**
     * Shared by both integer fields, so changing it changes how both counts are parsed.
     */
    private val intAdapter = moshi.adapter<Int>(Int::class.java, emptySet(), "quantity")

    override fun fromJson(reader: JsonReader): ResultData {
        var productName: String? = null
        var quantity: Int? = null
        var quantityInCart: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> productName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("productName", "productName", reader)
                1 -> quantity = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("quantity", "quantity", reader)
                // The cart count is a separate field from quantity. A reply can carry different
                // numbers for each, such as 2 and 5.
                2 -> quantityInCart = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("quantityInCart", "quantityInCart", reader)
                -1 -> {
                    reader.skipName()
                    // Extra fields, including nested objects, are discarded whole.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // {"quantity":2,"productName":"A","quantityInCart":5} gives ResultData("A", 2, 5).
        // Dropping any one key throws a missing-property error naming it.
        return ResultData(
            productName = productName ?: throw Util.missingProperty("productName", "productName", reader),
            quantity = quantity ?: throw Util.missingProperty("quantity", "quantity", reader),
            quantityInCart = quantityInCart ?: throw Util.missingProperty("quantityInCart", "quantityInCart", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ResultData?) {
        // Nullable values need the nullSafe wrapper.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("productName")
        stringAdapter.toJson(writer, value.productName)
        writer.name("quantity")
        intAdapter.toJson(writer, value.quantity)
        writer.name("quantityInCart")
        intAdapter.toJson(writer, value.quantityInCart)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(AddToCartResponse.AddedProduct.ResultData)"
    }
}
