/*
 * Converts an Attachment to and from a JSON object with the keys mimeType and url, handing each
 * value to an adapter obtained from the Moshi instance. Reading accepts the keys in any order,
 * skips unknown keys, and fails when either value is null or missing; writing always emits both
 * keys, mimeType first.
 */
package de.braletix.app.data.attachment.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import de.braletix.app.data.mimetype.MimeType

class AttachmentJsonAdapter(moshi: Moshi) : JsonAdapter<Attachment>() {
    /**
     * The indices of these names are the branch numbers in fromJson: 0 is mimeType, 1 is url.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("mimeType", "url")

    private val mimeTypeAdapter: JsonAdapter<MimeType> =
        moshi.adapter(MimeType::class.java, emptySet(), "mimeType")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "url")

    override fun fromJson(reader: JsonReader): Attachment {
        var mutableMimeType: MimeType? = null
        var mutableUrl: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives -1 for any name not in options, so that entry's name and value are
            // both skipped.
            when (reader.selectName(options)) {
                0 -> mutableMimeType = mimeTypeAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "mimeType",
                    "mimeType",
                    reader
                )

                1 -> mutableUrl = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "url",
                    "url",
                    reader
                )

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A repeated key keeps its last value; a key never seen throws missingProperty here, only
        // after the whole object has been read.
        return Attachment(
            mimeType = mutableMimeType ?: throw missingProperty("mimeType", "mimeType", reader),
            url = mutableUrl ?: throw missingProperty("url", "url", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: Attachment?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("mimeType")
        mimeTypeAdapter.toJson(writer, value_.mimeType)
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(32) {
            append("GeneratedJsonAdapter(").append("Attachment").append(')')
        }
    }
}
