/*
 * Parses and writes a DorsaTroResponse as a JSON object with one required "status" string,
 * ignoring any other keys on input.
 */
package de.braletix.app.data.network.interceptor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class DorsaTroResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DorsaTroResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "status",
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "status")

    /**
     * The loop stores "status" each time it appears, so a repeated key keeps its last value.
     * Unknown keys are skipped, both name and value.
     */
    override fun fromJson(reader: JsonReader): DorsaTroResponse {
        var status: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> status = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("status", "status", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A response lacking "status" fails here with a missing-property error. {"status":null}
        // has already failed inside the loop as an unexpected null.
        return DorsaTroResponse(status = status ?: throw Util.missingProperty("status", "status", reader))
    }

    /**
     * The output always has exactly the "status" key. A null response is rejected rather than
     * written as JSON null.
     */
    override fun toJson(writer: JsonWriter, response: DorsaTroResponse?) {
        if (response == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status")
        stringAdapter.toJson(writer, response.status)
        writer.endObject()
    }

    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("DorsaTroResponse").append(')')
    }
}
