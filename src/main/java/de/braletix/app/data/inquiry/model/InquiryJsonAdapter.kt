/*
 * A Moshi adapter that streams the three keys of Inquiry by hand. fromJson gathers each field into
 * a local, skips unknown keys, and builds the Inquiry only after the object ends, so id is checked
 * once every key has been seen. toJson writes the keys in a fixed order and hands the nested
 * appointmentWish to the adapter Moshi supplies for AppointmentWish.
 */
package de.braletix.app.data.inquiry.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Objects

class InquiryJsonAdapter(moshi: Moshi) : JsonAdapter<Inquiry>() {
    /**
     * The order here sets the selectName indexes: 0 is appointmentWish, 1 is id, 2 is subject, and
     * -1 is any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("appointmentWish", "id", "subject")
    private val nullableAppointmentWishAdapter: JsonAdapter<AppointmentWish?> =
        moshi.adapter(AppointmentWish::class.java, emptySet(), "appointmentWish")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "subject")

    override fun fromJson(reader: JsonReader): Inquiry {
        reader.beginObject()
        var appointmentWish: AppointmentWish? = null
        var id: String? = null
        var subject: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> appointmentWish = nullableAppointmentWishAdapter.fromJson(reader)
                // An explicit "id": null fails at once with Moshi's unexpected-null error instead
                // of waiting for the end of the object.
                1 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "id", "id", reader
                )
                2 -> subject = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Inquiry(
            appointmentWish = appointmentWish,
            id = id ?: throw Util.missingProperty("id", "id", reader),
            subject = subject
        )
    }

    override fun toJson(writer: JsonWriter, inquiry: Inquiry?) {
        // Null input throws NullPointerException before any key is written.
        Objects.requireNonNull(inquiry, "value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("appointmentWish")
        nullableAppointmentWishAdapter.toJson(writer, inquiry!!.appointmentWish)
        writer.name("id")
        stringAdapter.toJson(writer, inquiry.id)
        writer.name("subject")
        nullableStringAdapter.toJson(writer, inquiry.subject)
        writer.endObject()
    }

    override fun toString(): String =
        StringBuilder(29).append("GeneratedJsonAdapter(").append("Inquiry").append(')').toString()
}
