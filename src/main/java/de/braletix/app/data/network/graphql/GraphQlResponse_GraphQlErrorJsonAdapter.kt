/*
 * Reads and writes one GraphQL error as a JSON object with a nullable "message" and a required
 * "extensions" object. The delegate adapters come from the Moshi instance at construction.
 * fromJson walks the object's keys and hands each known value to its delegate. toJson writes both
 * keys back in a fixed order.
 */
package de.braletix.app.data.network.graphql

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class GraphQlResponse_GraphQlErrorJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<GraphQlResponse.GraphQlError>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "message",
        "extensions",
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "message")

    private val extensionsAdapter: JsonAdapter<GraphQlResponse.GraphQlError.Extensions> =
        moshi.adapter(GraphQlResponse.GraphQlError.Extensions::class.java, emptySet(),
                "extensions")

    override fun fromJson(reader: JsonReader): GraphQlResponse.GraphQlError {
        var message: String? = null
        var extensions: GraphQlResponse.GraphQlError.Extensions? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns 0 for "message", 1 for "extensions" and -1 for any other key. The
            // -1 branch must skip both the name and the value, or the reader would fall out of
            // step with the JSON.
            when (reader.selectName(options)) {
                0 -> message = nullableStringAdapter.fromJson(reader)
                1 -> extensions = extensionsAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("extensions", "extensions", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return GraphQlResponse.GraphQlError(
            message = message,
            extensions = extensions ?: throw Util.missingProperty("extensions", "extensions", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: GraphQlResponse.GraphQlError?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("message")
        nullableStringAdapter.toJson(writer, value.message)
        writer.name("extensions")
        extensionsAdapter.toJson(writer, value.extensions)
        writer.endObject()
    }

    override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(").append("GraphQlResponse.GraphQlError").append(')')
    }
}
