/*
 * Converts the opt-ins object nested in consent JSON to and from Consent.AdditionalOptIns, which
 * holds two nullable flags handled by one Boolean adapter. fromJson accepts keys in any order and
 * skips unknown ones. It builds the object with a plain constructor call, so a missing key leaves
 * its flag null.
 */
package de.braletix.app.data.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("Unused")
class Consent_AdditionalOptInsJsonAdapter(
        moshi: Moshi,
) : JsonAdapter<Consent.AdditionalOptIns>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
            "emailCommunication", "eweTracking"
    )
    /**
     * javaObjectType requests the boxed Boolean, so a JSON null maps to a null flag instead of
     * failing as the primitive adapter would.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(),
            "emailCommunication")

    override fun toString(): String = "GeneratedJsonAdapter(Consent.AdditionalOptIns)"

    override fun fromJson(reader: JsonReader): Consent.AdditionalOptIns {
        reader.beginObject()
        var emailCommunication: Boolean? = null
        var eweTracking: Boolean? = null
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, so the last occurrence wins.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    emailCommunication = nullableBooleanAdapter.fromJson(reader)
                }
                1 -> {
                    eweTracking = nullableBooleanAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        return Consent.AdditionalOptIns(
                emailCommunication = emailCommunication,
                eweTracking = eweTracking
        )
    }

    override fun toJson(writer: JsonWriter, value: Consent.AdditionalOptIns?) {
        // Null is rejected here; wrap the adapter with nullSafe() to write null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("emailCommunication")
        nullableBooleanAdapter.toJson(writer, value.emailCommunication)
        writer.name("eweTracking")
        nullableBooleanAdapter.toJson(writer, value.eweTracking)
        writer.endObject()
    }
}
