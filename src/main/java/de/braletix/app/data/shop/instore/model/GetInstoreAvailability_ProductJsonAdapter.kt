/*
 * Turns a JSON object with a required locations array into GetInstoreAvailability.Product and
 * writes it back out. The element type is built with Types.newParameterizedType, so Moshi can
 * return a list adapter for Location, which uses the Location adapter for each element. fromJson
 * walks the object key by key and, after endObject, checks that locations was seen. toJson writes
 * the single key locations.
 */
package de.braletix.app.data.shop.instore.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Moshi adapter that reads and writes [GetInstoreAvailability.Product].
 */
class GetInstoreAvailability_ProductJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<GetInstoreAvailability.Product>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("locations")

    private val listOfLocationAdapter: JsonAdapter<List<GetInstoreAvailability.Product.Location>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                GetInstoreAvailability.Product.Location::class.java,
            ),
            emptySet(),
            "locations",
        )

    override fun fromJson(
        reader: JsonReader,
    ): GetInstoreAvailability.Product {
        var locations: List<GetInstoreAvailability.Product.Location>? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for locations throws at once through unexpectedNull, while
                // an empty array is accepted as an empty list.
                0 -> {
                    locations =
                        listOfLocationAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "locations",
                                "locations",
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

        // For {} or {"other":1}, locations is still null here, so missingProperty throws, naming
        // locations.
        return GetInstoreAvailability.Product(
            locations =
                locations ?: throw Util.missingProperty(
                    "locations",
                    "locations",
                    reader,
                ),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: GetInstoreAvailability.Product?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Only locations is written; keys skipped during reading are not kept and do not
        // round-trip.
        writer.beginObject()
        writer.name("locations")
        listOfLocationAdapter.toJson(writer, value.locations)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(GetInstoreAvailability.Product)"
}
