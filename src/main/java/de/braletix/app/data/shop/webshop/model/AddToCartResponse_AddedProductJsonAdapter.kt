/*
 * Converts one AddedProduct to and from a JSON object holding "addProductToCartResultData" and
 * "product". The nested objects go to the Moshi-supplied ResultData and IdWrapper adapters.
 * fromJson collects both fields in any order into nullable locals and skips unknown keys. It
 * builds the object only once the closing brace is read, throwing if either field was null or
 * never appeared. toJson always writes both fields in a fixed order.
 */
package de.braletix.app.data.shop.webshop.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import de.braletix.app.data.shop.webshop.model.AddToCartResponse.AddedProduct
import de.braletix.app.data.shop.webshop.model.AddToCartResponse.AddedProduct.IdWrapper
import de.braletix.app.data.shop.webshop.model.AddToCartResponse.AddedProduct.ResultData

class AddToCartResponse_AddedProductJsonAdapter(moshi: Moshi) : JsonAdapter<AddedProduct>() {
    /**
     * Index 0 is the result data key and index 1 is the product key; these indexes must match the
     * when branches below.
     */
    private val options = JsonReader.Options.of("addProductToCartResultData", "product")

    /**
     * The third argument is the Kotlin property name, which differs from the JSON key.
     */
    private val resultDataAdapter = moshi.adapter<ResultData>(ResultData::class.java, emptySet(), "resultData")
    private val idWrapperAdapter = moshi.adapter<IdWrapper>(IdWrapper::class.java, emptySet(), "idWrapper")

    override fun fromJson(reader: JsonReader): AddedProduct {
        var resultData: ResultData? = null
        var idWrapper: IdWrapper? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null for this key is an error, not a missing value.
                0 -> resultData = resultDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("resultData", "addProductToCartResultData", reader)
                // A duplicate "product" key overwrites the earlier one, so the last occurrence
                // wins.
                1 -> idWrapper = idWrapperAdapter.fromJson(reader) ?: throw Util.unexpectedNull("idWrapper", "product", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The checks run only after endObject. An object with just {"product":{"code":"1"}} is
        // fully read and then fails on the missing result data.
        return AddedProduct(
            resultData = resultData ?: throw Util.missingProperty("resultData", "addProductToCartResultData", reader),
            idWrapper = idWrapper ?: throw Util.missingProperty("idWrapper", "product", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: AddedProduct?) {
        // Nullable values must be written through the nullSafe wrapper instead.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Writes the JSON keys, not the Kotlin property names, so output round-trips through
        // fromJson.
        writer.name("addProductToCartResultData")
        resultDataAdapter.toJson(writer, value.resultData)
        writer.name("product")
        idWrapperAdapter.toJson(writer, value.idWrapper)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(AddToCartResponse.AddedProduct)"
    }
}
