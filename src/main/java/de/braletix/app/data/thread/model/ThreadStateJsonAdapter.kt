/*
 * Converts ThreadState to and from a JSON object with one "state" field. The value goes through
 * Moshi's enum adapter for ThreadState.State, so "read" maps to READ through its @Json name.
 * Parsing keeps the last matching value and skips unknown keys, and serialization writes only that
 * field.
 */
package de.braletix.app.data.thread.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ThreadStateJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ThreadState>() {

    private val options: JsonReader.Options = JsonReader.Options.of("state")

    /**
     * The enum adapter throws on a string that names no State constant, such as "unread".
     */
    private val stateAdapter =
        moshi.adapter<ThreadState.State>(ThreadState.State::class.java, emptySet(), "state")

    override fun fromJson(reader: JsonReader): ThreadState {
        var state: ThreadState.State? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> state = stateAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("state", "state", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing "state" key throws here, after the whole object has been consumed.
        return ThreadState(state = state ?: throw Util.missingProperty("state", "state", reader))
    }

    override fun toJson(writer: JsonWriter, value: ThreadState?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("state")
        stateAdapter.toJson(writer, value.state)
        writer.endObject()
    }

    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("ThreadState").append(')')
    }
}
