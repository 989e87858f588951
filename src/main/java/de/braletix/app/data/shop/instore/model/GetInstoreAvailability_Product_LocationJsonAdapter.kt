/*
 * Maps a JSON object holding floorNumber onto Location, whose Kotlin property is named floor.
 * Errors therefore report both names: floor as the property and floorNumber as the JSON key. The
 * Int adapter comes from Moshi once, at construction, and serves both fromJson and toJson.
 * floorNumber is the only key that is kept.
 */
package de.braletix.app.data.shop.instore.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Moshi adapter that reads and writes [GetInstoreAvailability.Product.Location].
 */
class GetInstoreAvailability_Product_LocationJsonAdapter(moshi: Moshi) :
    JsonAdapter<GetInstoreAvailability.Product.Location>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("floorNumber")

    private val intAdapter: JsonAdapter<Int?> =
        moshi.adapter(
            Int::class.java,
            emptySet(),
            "floor",
        )

    override fun fromJson(reader: JsonReader): GetInstoreAvailability.Product.Location {
        var floor: Int? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A null from the Int adapter is turned into an exception through
                    // unexpectedNull; no default floor is used.
                    floor =
                        intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "floor",
                                "floorNumber",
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

        // Example: {"floorNumber":2,"label":"x"} gives floor 2, with label skipped. {"label":"x"}
        // reaches here with floor null, so it throws.
        return GetInstoreAvailability.Product.Location(
            floor =
                floor ?: throw Util.missingProperty(
                    "floor",
                    "floorNumber",
                    reader,
                ),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: GetInstoreAvailability.Product.Location?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Writing uses the JSON name, so floor 2 is written as {"floorNumber":2}.
        writer.name("floorNumber")
        intAdapter.toJson(writer, value.floor)

        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(GetInstoreAvailability.Product.Location)"
}
