/*
 * Reads and writes ContentFeedbackId as a JSON object whose one key, sendContentFeedback, holds
 * the value string. Unknown keys are skipped, and a null or absent sendContentFeedback throws;
 * writing a null instance throws NullPointerException unless the adapter is wrapped with nullSafe.
 */
package de.braletix.app.data.feedback.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class ContentFeedbackIdJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ContentFeedbackId>() {

    override fun fromJson(reader: JsonReader): ContentFeedbackId {
        var value: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Index 0 is sendContentFeedback, the only name in options; -1 means any other key.
            when (reader.selectName(options)) {
                0 -> value = stringAdapter.fromJson(reader)
                    ?: throw unexpectedNull("value__", "sendContentFeedback", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ContentFeedbackId(
            value = value ?: throw missingProperty("value__", "sendContentFeedback", reader),
        )
    }

    override fun toJson(writer: JsonWriter, id: ContentFeedbackId?) {
        if (id == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("sendContentFeedback")
        stringAdapter.toJson(writer, id.value)
        writer.endObject()
    }

    /**
     * Capacity 39 is the exact length: 21 for the prefix, 17 for the class name and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(capacity = 39) {
        append("GeneratedJsonAdapter(").append("ContentFeedbackId").append(')')
    }

    private val options: JsonReader.Options = JsonReader.Options.of("sendContentFeedback")
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "value")

}
