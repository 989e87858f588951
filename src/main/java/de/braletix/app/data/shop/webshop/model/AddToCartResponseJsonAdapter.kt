/*
 * Reads and writes AddToCartResponse as a JSON object with a single "products" array. Each array
 * element is handled by whatever adapter the Moshi instance supplies for AddedProduct. fromJson
 * scans keys in any order and keeps the last "products" seen, skipping any other key. It throws if
 * the key is absent or null. toJson writes only that one field.
 */
package de.braletix.app.data.shop.webshop.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import de.braletix.app.data.shop.webshop.model.AddToCartResponse.AddedProduct

class AddToCartResponseJsonAdapter(moshi: Moshi) : JsonAdapter<AddToCartResponse>() {
    /**
     * Pre-encoded key list: selectName returns 0 for "products" and -1 for any other name.
     */
    private val options = JsonReader.Options.of("products")

    private val listOfAddedProductAdapter =
        moshi.adapter<List<AddedProduct>>(
            Types.newParameterizedType(
                List::class.java,
                AddedProduct::class.java
            ), emptySet(), "products"
        )

    override fun fromJson(reader: JsonReader): AddToCartResponse {
        var products: List<AddedProduct>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null here throws rather than leaving products unset, so null and a
                // missing key give different errors.
                0 -> products = listOfAddedProductAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("products", "products", reader)
                -1 -> {
                    // Both the name and its whole value are consumed, so unknown fields, even
                    // nested ones, never break the loop.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object without "products" fails here, for example {} gives a missing-property error
        // instead of an empty list.
        return AddToCartResponse(
            products = products ?: throw Util.missingProperty(
                "products",
                "products",
                reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, value: AddToCartResponse?) {
        // Only non-null values can be written; nullable values need the nullSafe wrapper.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("products")
        listOfAddedProductAdapter.toJson(writer, value.products)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(${AddToCartResponse::class.java.simpleName})"
    }
}
