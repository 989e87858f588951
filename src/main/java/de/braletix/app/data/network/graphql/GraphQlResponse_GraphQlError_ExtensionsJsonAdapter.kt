/*
 * Converts the "extensions" object of a GraphQL error to and from JSON. It keeps only the required
 * string "code" and skips every other key.
 */
package de.braletix.app.data.network.graphql

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class GraphQlResponse_GraphQlError_ExtensionsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<GraphQlResponse.GraphQlError.Extensions>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "code",
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "code")

    override fun fromJson(reader: JsonReader): GraphQlResponse.GraphQlError.Extensions {
        var code: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null and a missing key both end in an exception, so code is never null in
                // the result. If the key repeats, the last value wins.
                0 -> code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"code":"X","extra":1} yields Extensions(code = "X"), while {} throws a
        // missing-property error naming "code".
        return GraphQlResponse.GraphQlError.Extensions(code = code ?: throw Util.missingProperty("code", "code", reader))
    }

    /**
     * value must be non-null; callers that may pass null need this adapter wrapped with
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: GraphQlResponse.GraphQlError.Extensions?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        stringAdapter.toJson(writer, value.code)
        writer.endObject()
    }

    override fun toString(): String = buildString(61) {
        append("GeneratedJsonAdapter(").append("GraphQlResponse.GraphQlError.Extensions").append(')')
    }
}
