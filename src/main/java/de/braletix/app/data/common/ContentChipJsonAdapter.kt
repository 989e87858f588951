/*
 * Converts ContentChip to and from a JSON object with the keys icon and title, mapping icon to the
 * iconUrl property. The icon may be missing or null, but title must be present and non-null; when
 * it is not, fromJson throws Moshi's data exceptions. Unknown keys are skipped, and toJson writes
 * both keys in a fixed order.
 */
package de.braletix.app.data.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("Unused")
class ContentChipJsonAdapter(
        moshi: Moshi,
) : JsonAdapter<ContentChip>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
            "icon", "title"
    )
    /**
     * Separate nullable and non-null adapters mirror iconUrl being optional and title being
     * required.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "iconUrl"
            )
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

    override fun toString(): String = "GeneratedJsonAdapter(ContentChip)"

    override fun fromJson(reader: JsonReader): ContentChip {
        reader.beginObject()
        var iconUrl: String? = null
        var title: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    iconUrl = nullableStringAdapter.fromJson(reader)
                }
                1 -> {
                    // A JSON null for title fails at once here, naming the key, before the end of
                    // the object is reached.
                    title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
                            "title", reader)
                }
            }
        }
        reader.endObject()
        return ContentChip(
                iconUrl = iconUrl,
                title = title ?: throw Util.missingProperty("title", "title", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ContentChip?) {
        // Null is rejected rather than written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("icon")
        nullableStringAdapter.toJson(writer, value.iconUrl)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.endObject()
    }
}
