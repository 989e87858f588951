/*
 * Converts UpdateSession to and from a one-key JSON object and passes the status value to the enum
 * adapter Moshi supplies for UpdateSession.Status. fromJson skips any key other than status and
 * fails if status is null or absent. toJson writes only that one key.
 */
package de.braletix.call.sdk.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import kotlin.collections.emptySet

internal class UpdateSessionJsonAdapter(moshi: Moshi) : JsonAdapter<UpdateSession>() {
    private val options: JsonReader.Options = JsonReader.Options.of("status")

    /**
     * The enum conversion, including how unlisted status strings are handled, happens entirely in
     * this adapter.
     */
    private val statusAdapter: JsonAdapter<UpdateSession.Status> = moshi.adapter<UpdateSession.Status>(UpdateSession.Status::class.java, emptySet(), "status")

    /**
     * 35 = 21 for the prefix + 13 for UpdateSession + 1 for the parenthesis.
     */
    override fun toString(): String = buildString(35) {
            append("GeneratedJsonAdapter(").append("UpdateSession").append(')')
        }

    override fun fromJson(reader: JsonReader): UpdateSession {
        reader.beginObject()
        var status: UpdateSession.Status? = null
        while (reader.hasNext()) {
            when(reader.selectName(options)) {
                // For {"status":"ended","extra":1}, this branch sets status and the -1 branch
                // drops extra.
                0 -> status = statusAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return UpdateSession(
                status = status ?: throw Util.missingProperty("status", "status", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: UpdateSession?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status")
        statusAdapter.toJson(writer, value_.status)
        writer.endObject()
    }
}
