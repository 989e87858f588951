/*
 * Moshi adapter mapping FavoriteId to and from a JSON object with one string field,
 * addContentToPinboard. fromJson walks every key, keeping the last matching value and skipping all
 * others, while toJson writes only that key.
 */
package de.braletix.app.data.favorite.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FavoriteIdJsonAdapter(moshi: Moshi) : JsonAdapter<FavoriteId>() {
    /**
     * selectName returns indices into this list, so 0 means addContentToPinboard and -1 means any
     * other name.
     */
    private val options = JsonReader.Options.of("addContentToPinboard")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "value")

    override fun fromJson(reader: JsonReader): FavoriteId {
        var result0: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null fails here at once instead of leaving result0 unset.
                0 -> result0 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__", "addContentToPinboard", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If the key never appeared, result0 is still null and this throws.
        return FavoriteId(result0 ?: throw Util.missingProperty("value__", "addContentToPinboard", reader))
    }

    override fun toJson(writer: JsonWriter, id: FavoriteId?) {
        if (id == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("addContentToPinboard")
        stringAdapter.toJson(writer, id.value)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(FavoriteId)"
}
