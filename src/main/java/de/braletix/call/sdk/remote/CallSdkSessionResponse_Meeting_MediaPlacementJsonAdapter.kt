/*
 * Maps the MediaPlacement object to and from JSON; it has seven string-valued keys, from
 * AudioFallbackUrl through TurnControlUrl. A single string adapter handles every value, and one
 * JsonReader.Options table turns each key into a branch index for fromJson. Values stay in locals
 * until endObject, and then all seven must be present. Unknown keys are skipped, and toJson writes
 * the seven keys in table order.
 */
package de.braletix.call.sdk.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import kotlin.collections.emptySet

internal class CallSdkSessionResponse_Meeting_MediaPlacementJsonAdapter(moshi: Moshi) : JsonAdapter<CallSdkSessionResponse.Meeting.MediaPlacement>() {
    /**
     * Positions run from 0 to 6 in this order (AudioFallbackUrl is 0, SignalingUrl is 5,
     * TurnControlUrl is 6), and each branch in fromJson uses the same number.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("AudioFallbackUrl",
            "AudioHostUrl",
            "ScreenDataUrl",
            "ScreenSharingUrl",
            "ScreenViewingUrl",
            "SignalingUrl",
            "TurnControlUrl")

    /**
     * One instance serves all seven properties, even though the field name passed is the first
     * property's.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "audioFallbackUrl")

    /**
     * 67 = 21 for the prefix + 45 for the nested type name + 1 for the parenthesis.
     */
    override fun toString(): String = buildString(67) {
            append("GeneratedJsonAdapter(").append("CallSdkSessionResponse.Meeting.MediaPlacement").append(')')
        }

    /**
     * Expects the reader to be at the start of an object and leaves it just past that object's
     * closing brace.
     */
    override fun fromJson(reader: JsonReader): CallSdkSessionResponse.Meeting.MediaPlacement {
        reader.beginObject()
        var audioFallbackUrl: String? = null
        var audioHostUrl: String? = null
        var screenDataUrl: String? = null
        var screenSharingUrl: String? = null
        var screenViewingUrl: String? = null
        var signalingUrl: String? = null
        var turnControlUrl: String? = null
        while (reader.hasNext()) {
            // A key that is not in the table yields -1, and a matched key yields its table
            // position.
            when(reader.selectName(options)) {
                // A null value for any of the seven keys throws right away, naming both the Kotlin
                // property and the JSON key.
                0 -> audioFallbackUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("audioFallbackUrl", "AudioFallbackUrl", reader)
                1 -> audioHostUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("audioHostUrl", "AudioHostUrl", reader)
                2 -> screenDataUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("screenDataUrl", "ScreenDataUrl", reader)
                3 -> screenSharingUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("screenSharingUrl", "ScreenSharingUrl", reader)
                4 -> screenViewingUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("screenViewingUrl", "ScreenViewingUrl", reader)
                5 -> signalingUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("signalingUrl", "SignalingUrl", reader)
                6 -> turnControlUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("turnControlUrl", "TurnControlUrl", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName must come first so that the reader is on the value when skipValue
                    // discards it.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // For an object with only six of the keys, the check for the missing one throws and no
        // MediaPlacement is returned.
        return CallSdkSessionResponse.Meeting.MediaPlacement(
                audioFallbackUrl = audioFallbackUrl ?: throw Util.missingProperty("audioFallbackUrl", "AudioFallbackUrl", reader),
                audioHostUrl = audioHostUrl ?: throw Util.missingProperty("audioHostUrl", "AudioHostUrl", reader),
                screenDataUrl = screenDataUrl ?: throw Util.missingProperty("screenDataUrl", "ScreenDataUrl", reader),
                screenSharingUrl = screenSharingUrl ?: throw Util.missingProperty("screenSharingUrl", "ScreenSharingUrl", reader),
                screenViewingUrl = screenViewingUrl ?: throw Util.missingProperty("screenViewingUrl", "ScreenViewingUrl", reader),
                signalingUrl = signalingUrl ?: throw Util.missingProperty("signalingUrl", "SignalingUrl", reader),
                turnControlUrl = turnControlUrl ?: throw Util.missingProperty("turnControlUrl", "TurnControlUrl", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: CallSdkSessionResponse.Meeting.MediaPlacement?) {
        // Null input is refused, so a caller that needs to write null must use the nullSafe
        // wrapper, as the message says.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("AudioFallbackUrl")
        stringAdapter.toJson(writer, value_.audioFallbackUrl)
        writer.name("AudioHostUrl")
        stringAdapter.toJson(writer, value_.audioHostUrl)
        writer.name("ScreenDataUrl")
        stringAdapter.toJson(writer, value_.screenDataUrl)
        writer.name("ScreenSharingUrl")
        stringAdapter.toJson(writer, value_.screenSharingUrl)
        writer.name("ScreenViewingUrl")
        stringAdapter.toJson(writer, value_.screenViewingUrl)
        writer.name("SignalingUrl")
        stringAdapter.toJson(writer, value_.signalingUrl)
        writer.name("TurnControlUrl")
        stringAdapter.toJson(writer, value_.turnControlUrl)
        writer.endObject()
    }
}
