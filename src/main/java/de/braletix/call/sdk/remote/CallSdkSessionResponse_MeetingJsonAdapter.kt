/*
 * Reads and writes a Meeting object keyed ExternalMeetingId, MediaPlacement, MediaRegion and
 * MeetingId. Three values are plain strings read through one shared string adapter. MediaPlacement
 * is a nested object that is passed whole to the adapter Moshi supplies for that type. fromJson
 * holds each value until the object closes and then requires all four, and toJson emits them in
 * the same key order.
 */
package de.braletix.call.sdk.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import kotlin.collections.emptySet

internal class CallSdkSessionResponse_MeetingJsonAdapter(moshi: Moshi) : JsonAdapter<CallSdkSessionResponse.Meeting>() {
    /**
     * The index of each name here is its branch number in fromJson, so reordering this list means
     * renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("ExternalMeetingId",
            "MediaPlacement",
            "MediaRegion",
            "MeetingId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "externalMeetingId")

    /**
     * Reading and writing MediaPlacement go entirely through this adapter, so its rules for nested
     * keys and nulls apply inside a Meeting.
     */
    private val mediaPlacementAdapter: JsonAdapter<CallSdkSessionResponse.Meeting.MediaPlacement> = moshi.adapter<CallSdkSessionResponse.Meeting.MediaPlacement>(CallSdkSessionResponse.Meeting.MediaPlacement::class.java, emptySet(), "mediaPlacement")

    /**
     * 52 = 21 for the prefix + 30 for the type name + 1 for the parenthesis.
     */
    override fun toString(): String = buildString(52) {
            append("GeneratedJsonAdapter(").append("CallSdkSessionResponse.Meeting").append(')')
        }

    override fun fromJson(reader: JsonReader): CallSdkSessionResponse.Meeting {
        reader.beginObject()
        var externalMeetingId: String? = null
        var mediaPlacement: CallSdkSessionResponse.Meeting.MediaPlacement? = null
        var mediaRegion: String? = null
        var meetingId: String? = null
        while (reader.hasNext()) {
            when(reader.selectName(options)) {
                0 -> externalMeetingId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("externalMeetingId", "ExternalMeetingId", reader)
                // A null nested object is rejected here, just like a null string.
                1 -> mediaPlacement = mediaPlacementAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mediaPlacement", "MediaPlacement", reader)
                2 -> mediaRegion = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mediaRegion", "MediaRegion", reader)
                3 -> meetingId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("meetingId", "MeetingId", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys are dropped, including any nested object or array they hold as
                    // a value.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Every field is required, so the first absent one throws and no Meeting is built.
        return CallSdkSessionResponse.Meeting(
                externalMeetingId = externalMeetingId ?: throw Util.missingProperty("externalMeetingId", "ExternalMeetingId", reader),
                mediaPlacement = mediaPlacement ?: throw Util.missingProperty("mediaPlacement", "MediaPlacement", reader),
                mediaRegion = mediaRegion ?: throw Util.missingProperty("mediaRegion", "MediaRegion", reader),
                meetingId = meetingId ?: throw Util.missingProperty("meetingId", "MeetingId", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: CallSdkSessionResponse.Meeting?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ExternalMeetingId")
        stringAdapter.toJson(writer, value_.externalMeetingId)
        writer.name("MediaPlacement")
        mediaPlacementAdapter.toJson(writer, value_.mediaPlacement)
        writer.name("MediaRegion")
        stringAdapter.toJson(writer, value_.mediaRegion)
        writer.name("MeetingId")
        stringAdapter.toJson(writer, value_.meetingId)
        writer.endObject()
    }
}
