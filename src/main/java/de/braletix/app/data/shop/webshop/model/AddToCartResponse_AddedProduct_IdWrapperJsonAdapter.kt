/*
 * Maps IdWrapper to a JSON object whose only key is "code", stored as productId. fromJson reads
 * the string, ignores any other keys and throws when "code" is missing or null. toJson writes that
 * single key back.
 */
package de.braletix.app.data.shop.webshop.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import de.braletix.app.data.shop.webshop.model.AddToCartResponse.AddedProduct.IdWrapper

class AddToCartResponse_AddedProduct_IdWrapperJsonAdapter(moshi: Moshi) : JsonAdapter<IdWrapper>() {
    /**
     * selectName returns 0 for "code" and -1 for every other key.
     */
    private val options = JsonReader.Options.of("code")

    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "productId")

    override fun fromJson(reader: JsonReader): IdWrapper {
        var productId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null code throws immediately. A later duplicate "code" replaces an earlier
                // value.
                0 -> productId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("productId", "code", reader)
                -1 -> {
                    // Skipping both name and value keeps the reader positioned at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example {"code":"42","x":1} yields IdWrapper("42"), while {"x":1} throws.
        return IdWrapper(
            productId = productId ?: throw Util.missingProperty("productId", "code", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: IdWrapper?) {
        // Nullable values must be written through the nullSafe wrapper.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        stringAdapter.toJson(writer, value.productId)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(AddToCartResponse.AddedProduct.IdWrapper)"
    }
}
