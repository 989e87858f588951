/*
 * Converts CallSdkSessionResponse to and from JSON by hand with Moshi's streaming reader and
 * writer. fromJson makes one pass over the object, matching each key against the options table by
 * index. It hands the nested attendee and meeting objects to adapters that the Moshi instance
 * supplies. toJson writes the three keys back in a fixed order. Both directions reject a null
 * value, and reading also rejects a missing key.
 */
package de.braletix.call.sdk.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

@Suppress("unused")
class CallSdkSessionResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CallSdkSessionResponse>() {
    /**
     * The index order here must match the when branches in fromJson: 0 is attendee, 1 is id and 2
     * is meeting.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("attendee", "id", "meeting")
    private val attendeeAdapter: JsonAdapter<CallSdkSessionResponse.Attendee> =
        moshi.adapter(CallSdkSessionResponse.Attendee::class.java, emptySet(), "attendee")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")
    private val meetingAdapter: JsonAdapter<CallSdkSessionResponse.Meeting> =
        moshi.adapter(CallSdkSessionResponse.Meeting::class.java, emptySet(), "meeting")

    override fun fromJson(reader: JsonReader): CallSdkSessionResponse {
        var attendee: CallSdkSessionResponse.Attendee? = null
        var id: String? = null
        var meeting: CallSdkSessionResponse.Meeting? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null fails here with unexpectedNull, while an absent key is
                // caught after the loop. A duplicate key overwrites the earlier value.
                0 -> attendee = attendeeAdapter.fromJson(reader)
                ?: throw unexpectedNull(
                    "attendee", "attendee", reader
                )
                1 -> id = stringAdapter.fromJson(reader)
                ?: throw unexpectedNull("id", "id", reader)
                2 -> meeting = meetingAdapter.fromJson(reader)
                ?: throw unexpectedNull(
                    "meeting", "meeting", reader
                )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value keeps the reader on the next name, so extra keys are
                    // accepted and ignored.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A field that is still null means its key never appeared. For example, {"id":"x"} fails
        // with missingProperty for attendee, because attendee is checked first.
        return CallSdkSessionResponse(
            attendee = attendee ?: throw missingProperty("attendee", "attendee", reader),
            id = id ?: throw missingProperty("id", "id", reader),
            meeting = meeting ?: throw missingProperty("meeting", "meeting", reader)
        )
    }

    override fun toJson(writer: JsonWriter, response: CallSdkSessionResponse?) {
        if (response == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("attendee")
        attendeeAdapter.toJson(writer, response.attendee)
        writer.name("id")
        stringAdapter.toJson(writer, response.id)
        writer.name("meeting")
        meetingAdapter.toJson(writer, response.meeting)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(44) {
            append("GeneratedJsonAdapter(")
                .append("CallSdkSessionResponse")
            append(')')
        }

}
