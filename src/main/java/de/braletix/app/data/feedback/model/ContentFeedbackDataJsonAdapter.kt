/*
 * Converts ContentFeedbackData to and from a JSON object keyed contentId and rating. fromJson
 * accepts the keys in any order, skips unknown ones, and throws on an explicit null or an absent
 * key; toJson always writes contentId first, then rating. Values go through String and Verdict
 * adapters obtained from Moshi at construction.
 */
package de.braletix.app.data.feedback.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import de.braletix.app.data.graphql.type.Verdict

class ContentFeedbackDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ContentFeedbackData>() {

    override fun fromJson(reader: JsonReader): ContentFeedbackData {
        var contentId: String? = null
        var rating: Verdict? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the key's index in options (0 for contentId, 1 for rating), or -1
            // for any other key.
            when (reader.selectName(options)) {
                0 -> contentId = stringAdapter.fromJson(reader)
                    ?: throw unexpectedNull("contentId", "contentId", reader)
                1 -> rating = contentFeedbackAdapter.fromJson(reader)
                    ?: throw unexpectedNull("rating", "rating", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A repeated key keeps its last value; a key that never appeared throws only here, after
        // endObject.
        return ContentFeedbackData(
            contentId = contentId ?: throw missingProperty("contentId", "contentId", reader),
            rating = rating ?: throw missingProperty("rating", "rating", reader),
        )
    }

    override fun toJson(writer: JsonWriter, data: ContentFeedbackData?) {
        if (data == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("contentId")
        stringAdapter.toJson(writer, data.contentId)
        writer.name("rating")
        contentFeedbackAdapter.toJson(writer, data.rating)
        writer.endObject()
    }

    /**
     * Capacity 41 is the exact length: 21 for the prefix, 19 for the class name and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(capacity = 41) {
        append("GeneratedJsonAdapter(").append("ContentFeedbackData").append(')')
    }

    private val options: JsonReader.Options = JsonReader.Options.of("contentId", "rating")
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "contentId")
    private val contentFeedbackAdapter = moshi.adapter<Verdict>(Verdict::class.java, emptySet(), "rating")

}
