/*
 * Maps GraphQlVoid, a type with no properties, to an empty JSON object. Reading requires an object
 * but discards every key and value inside it, and writing always emits {}.
 */
package de.braletix.app.data.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("Unused")
class GraphQlVoidJsonAdapter(
        moshi: Moshi,
) : JsonAdapter<GraphQlVoid>() {

    /**
     * Empty, so selectName returns -1 for every key and each one is skipped.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
    )

    override fun toString(): String = "GeneratedJsonAdapter(GraphQlVoid)"

    override fun fromJson(reader: JsonReader): GraphQlVoid {
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return GraphQlVoid(
                )
    }

    override fun toJson(writer: JsonWriter, value: GraphQlVoid?) {
        // Null is rejected rather than written.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.endObject()
    }
}
