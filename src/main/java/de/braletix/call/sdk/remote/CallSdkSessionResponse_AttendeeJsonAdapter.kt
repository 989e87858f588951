/*
 * Reads and writes the Attendee part of a session response as a JSON object with the keys
 * AttendeeId, ExternalUserId and JoinToken. fromJson keeps each key's string in a local and skips
 * any other key. It builds the Attendee only after the closing brace, so the keys may come in any
 * order. toJson writes the same three keys in a fixed order.
 */
package de.braletix.call.sdk.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import kotlin.collections.emptySet

internal class CallSdkSessionResponse_AttendeeJsonAdapter(moshi: Moshi) : JsonAdapter<CallSdkSessionResponse.Attendee>() {
    /**
     * The order matters because selectName returns the position of the matched key, so AttendeeId
     * is 0 and JoinToken is 2, the same numbers used by the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("AttendeeId",
            "ExternalUserId",
            "JoinToken")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "attendeeId")

    /**
     * The capacity 53 is the exact length: 21 for the prefix, 31 for the type name and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(53) {
            append("GeneratedJsonAdapter(").append("CallSdkSessionResponse.Attendee").append(')')
        }

    override fun fromJson(reader: JsonReader): CallSdkSessionResponse.Attendee {
        reader.beginObject()
        var attendeeId: String? = null
        var externalUserId: String? = null
        var joinToken: String? = null
        while (reader.hasNext()) {
            when(reader.selectName(options)) {
                // An explicit JSON null fails at once, and a key seen twice keeps its last value.
                0 -> attendeeId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("attendeeId", "AttendeeId", reader)
                1 -> externalUserId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("externalUserId", "ExternalUserId", reader)
                2 -> joinToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("joinToken", "JoinToken", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A key that never appeared is still null here and fails with a missing-property error.
        return CallSdkSessionResponse.Attendee(
                attendeeId = attendeeId ?: throw Util.missingProperty("attendeeId", "AttendeeId", reader),
                externalUserId = externalUserId ?: throw Util.missingProperty("externalUserId", "ExternalUserId", reader),
                joinToken = joinToken ?: throw Util.missingProperty("joinToken", "JoinToken", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: CallSdkSessionResponse.Attendee?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("AttendeeId")
        stringAdapter.toJson(writer, value_.attendeeId)
        writer.name("ExternalUserId")
        stringAdapter.toJson(writer, value_.externalUserId)
        writer.name("JoinToken")
        stringAdapter.toJson(writer, value_.joinToken)
        writer.endObject()
    }
}
