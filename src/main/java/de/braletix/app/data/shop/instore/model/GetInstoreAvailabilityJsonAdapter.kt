/*
 * Reads and writes GetInstoreAvailability by passing each of its two optional parts to a nested
 * Moshi adapter, fetched once in the constructor. fromJson has no required-field checks, unlike
 * the other adapters here. A key that never appears leaves product or store null in the result.
 * toJson writes both keys every time, in the order product, store.
 */
package de.braletix.app.data.shop.instore.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Moshi adapter that reads and writes [GetInstoreAvailability].
 */
class GetInstoreAvailabilityJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<GetInstoreAvailability>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("product", "store")

    private val nullableProductAdapter: JsonAdapter<GetInstoreAvailability.Product?> =
        moshi.adapter(GetInstoreAvailability.Product::class.java, emptySet(), "product")

    private val nullableStoreAdapter: JsonAdapter<GetInstoreAvailability.Store?> =
        moshi.adapter(GetInstoreAvailability.Store::class.java, emptySet(), "store")

    override fun fromJson(reader: JsonReader): GetInstoreAvailability {
        var product: GetInstoreAvailability.Product? = null
        var store: GetInstoreAvailability.Store? = null

        reader.beginObject()

        // selectName does not consume an unmatched name. The -1 branch must therefore call
        // skipName and then skipValue to drop the whole pair before the next hasNext check.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> product = nullableProductAdapter.fromJson(reader)
                1 -> store = nullableStoreAdapter.fromJson(reader)
                -1 -> {
                    // unknown property, skip it
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        return GetInstoreAvailability(product = product, store = store)
    }

    override fun toJson(
        writer: JsonWriter,
        value: GetInstoreAvailability?,
    ) {
        // A null root value is rejected here, so callers writing nullable roots need nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()

        writer.name("product")
        nullableProductAdapter.toJson(writer, value.product)

        writer.name("store")
        nullableStoreAdapter.toJson(writer, value.store)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(GetInstoreAvailability)"
}
