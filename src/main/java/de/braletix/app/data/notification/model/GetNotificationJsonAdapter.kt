/*
 * Reads and writes GetNotification through Moshi's streaming reader and writer, handing the nested
 * notification object to an adapter obtained from the supplied Moshi instance. Parsing keeps only
 * the notification key and throws if it is null or missing; writing always emits exactly that one
 * key.
 */
package de.braletix.app.data.notification.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class GetNotificationJsonAdapter(
        moshi: Moshi
) : JsonAdapter<GetNotification>() {

    private val options: JsonReader.Options = JsonReader.Options.of("notification")

    private val notificationAdapter: JsonAdapter<GetNotification.Notification> =
            moshi.adapter(GetNotification.Notification::class.java, emptySet(), "notification")

    override fun fromJson(reader: JsonReader): GetNotification {
        var notification: GetNotification.Notification? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName yields 0 for notification and -1 for any other name, which is skipped
            // together with its value; a repeated notification key overwrites the earlier one.
            when (reader.selectName(options)) {
                0 -> notification = notificationAdapter.fromJson(reader) ?: throw Util.unexpectedNull("notification",
                        "notification", reader)

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return GetNotification(
                notification = notification ?: throw Util.missingProperty("notification", "notification",
                        reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: GetNotification?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("notification")
        notificationAdapter.toJson(writer, value.notification)
        writer.endObject()
    }

    /**
     * Capacity 37 is the exact label length: 21 + 15 + 1 characters.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("GetNotification").append(')')
    }
}
