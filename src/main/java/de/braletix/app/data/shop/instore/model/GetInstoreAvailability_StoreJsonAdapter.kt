/*
 * Reads and writes GetInstoreAvailability.Store, a JSON object with one required boolean,
 * hasMapSvg. The Boolean adapter is fetched from Moshi in the constructor and reused by both
 * directions. fromJson loops over the keys, keeps hasMapSvg and discards any other key. It builds
 * the Store only after the object is closed, so the field must have appeared.
 */
package de.braletix.app.data.shop.instore.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Moshi adapter that reads and writes [GetInstoreAvailability.Store].
 */
class GetInstoreAvailability_StoreJsonAdapter(moshi: Moshi) : JsonAdapter<GetInstoreAvailability.Store>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("hasMapSvg")

    private val booleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(
            Boolean::class.java,
            emptySet(),
            "hasMapSvg",
        )

    override fun fromJson(
        reader: JsonReader,
    ): GetInstoreAvailability.Store {
        var hasMapSvg: Boolean? = null

        reader.beginObject()

        // If hasMapSvg appears twice, the last value wins; true followed by false gives false.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    hasMapSvg =
                        booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "hasMapSvg",
                                "hasMapSvg",
                                reader,
                            )
                }

                -1 -> {
                    // unknown property, skip it
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // A missing key does not default to false: {} throws here through missingProperty.
        return GetInstoreAvailability.Store(
            hasMapSvg =
                hasMapSvg ?: throw Util.missingProperty(
                    "hasMapSvg",
                    "hasMapSvg",
                    reader,
                ),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        store: GetInstoreAvailability.Store?,
    ) {
        // Null is rejected as in the other adapters here, so nullable writes need nullSafe().
        if (store == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("hasMapSvg")
        booleanAdapter.toJson(writer, store.hasMapSvg)

        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(GetInstoreAvailability.Store)"
}
