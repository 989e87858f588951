/*
 * Converts CallSdkExpertSession to and from JSON. fromJson walks one object, matching each name
 * against options by index and decoding values with one shared String adapter. Unknown names are
 * skipped, an explicit null throws at once, and any of the five fields still missing after the
 * object ends throws as well. toJson writes the same five fields in fixed order and leaves out
 * image and title.
 */
package de.braletix.call.sdk.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.Objects

class CallSdkExpertSessionJsonAdapter(moshi: Moshi) : JsonAdapter<CallSdkExpertSession>() {
    /**
     * The order here must match the 0 to 4 branches in fromJson, since selectName returns a
     * position in this list.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("customerId", "expertId", "id", "inquiryId", "state")

    /**
     * One String adapter serves all five fields, since every serialized property is a non-null
     * String.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "customerId")

    @Volatile
    private var constructorRef: Constructor<CallSdkExpertSession>? = null

    override fun fromJson(reader: JsonReader): CallSdkExpertSession? {
        var customerId: String? = null
        var expertId: String? = null
        var id: String? = null
        var inquiryId: String? = null
        var state: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for any name not in options.
            when (reader.selectName(options)) {
                // A null value such as "customerId": null throws unexpectedNull here, before the
                // missing-field checks run. A repeated name overwrites the earlier value, so the
                // last occurrence wins.
                0 -> customerId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("customerId", "customerId", reader)
                1 -> expertId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("expertId", "expertId", reader)
                2 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                3 -> inquiryId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("inquiryId", "inquiryId", reader)
                4 -> state = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("state", "state", reader)
                -1 -> {
                    // For example, in {"id":"a","extra":1} the "extra" name and its value are
                    // consumed and ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // These checks run only after the whole object is read, so the first absent field in this
        // order is the one reported.
        if (customerId == null) throw Util.missingProperty("customerId", "customerId", reader)
        if (expertId == null) throw Util.missingProperty("expertId", "expertId", reader)
        if (id == null) throw Util.missingProperty("id", "id", reader)
        if (inquiryId == null) throw Util.missingProperty("inquiryId", "inquiryId", reader)
        // Only the five parsed strings are passed, so image and title take their constructor
        // defaults.
        return if (state != null) CallSdkExpertSession(
            customerId,
            expertId,
            id,
            inquiryId,
            state
        ) else throw Util.missingProperty("state", "state", reader)
    }

    override fun toJson(writer: JsonWriter, value: CallSdkExpertSession?) {
        // Writing a null value throws, with a message pointing to nullSafe() for nullable output.
        val value = Objects.requireNonNull<CallSdkExpertSession>(value, "value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("customerId")
        stringAdapter.toJson(writer, value.customerId)
        writer.name("expertId")
        stringAdapter.toJson(writer, value.expertId)
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("inquiryId")
        stringAdapter.toJson(writer, value.inquiryId)
        writer.name("state")
        stringAdapter.toJson(writer, value.state)
        writer.endObject()
    }

    override fun toString(): String {
        // Returns a fixed label naming the target type, not the contents of any value.
        return StringBuilder(42).append("GeneratedJsonAdapter(").append("CallSdkExpertSession").append(')').toString()
    }
}
