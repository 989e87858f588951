/*
 * A Moshi adapter that handles AppointmentWish by hand. fromJson walks the object's keys, keeps
 * only startDate and skips the rest; toJson writes that single key back. Both directions share one
 * nullable String adapter built once in the constructor.
 */
package de.braletix.app.data.inquiry.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.util.Objects

class AppointmentWishJsonAdapter(moshi: Moshi) : JsonAdapter<AppointmentWish>() {
    /**
     * This is the prepared key list: selectName returns 0 for "startDate" and -1 for any other
     * key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("startDate")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, kotlin.collections.emptySet(), "startDate")

    override fun fromJson(reader: JsonReader): AppointmentWish {
        reader.beginObject()
        var startDate: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated key overwrites the earlier value, so the last one wins.
                0 -> startDate = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Both the name and the value must be consumed, or the reader would stay on
                    // the unknown entry.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AppointmentWish(startDate = startDate)
    }

    override fun toJson(writer: JsonWriter, wish: AppointmentWish?) {
        // A null wish throws NullPointerException with this message before anything is written.
        Objects.requireNonNull(wish, "value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("startDate")
        // A null startDate goes to the writer as null; whether the key then appears depends on the
        // writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, wish!!.startDate)
        writer.endObject()
    }

    override fun toString(): String =
        StringBuilder(37).append("GeneratedJsonAdapter(").append("AppointmentWish").append(')').toString()
}
