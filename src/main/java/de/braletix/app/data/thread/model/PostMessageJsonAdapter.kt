/*
 * Converts PostMessage to and from a JSON object whose single field is "message", and passes the
 * string value to Moshi's String adapter. Reading walks the object's names, keeps the last
 * "message" value and skips every other key. Writing emits exactly that one field.
 */
package de.braletix.app.data.thread.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PostMessageJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PostMessage>() {

    /**
     * In selectName results, index 0 means "message" and -1 means any unmatched name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("message")
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "content")

    override fun fromJson(reader: JsonReader): PostMessage {
        var content: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null fails at once; an absent key fails only after endObject.
                0 -> content =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content", "message", reader)
                -1 -> {
                    // Unknown keys and their values are skipped rather than rejected.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PostMessage(
            content = content ?: throw Util.missingProperty("content", "message", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: PostMessage?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("message")
        stringAdapter.toJson(writer, value.content)
        writer.endObject()
    }

    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("PostMessage").append(')')
    }
}
