/*
 * Reads and writes GetNotificationList through Moshi's streaming API, handing the nested
 * notificationCenter object to an adapter built from the supplied Moshi instance. Parsing accepts
 * the one known key, skips all others, and throws if notificationCenter is null or absent; writing
 * emits only that key.
 */
package de.braletix.app.data.notification.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class GetNotificationListJsonAdapter(
        moshi: Moshi
) : JsonAdapter<GetNotificationList>() {

    private val options: JsonReader.Options = JsonReader.Options.of("notificationCenter")

    private val notificationCenterAdapter: JsonAdapter<GetNotificationList.NotificationCenter> =
            moshi.adapter(GetNotificationList.NotificationCenter::class.java, emptySet(), "notificationCenter")

    override fun fromJson(reader: JsonReader): GetNotificationList {
        var notificationCenter: GetNotificationList.NotificationCenter? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Index 0 matches notificationCenter, and -1 marks an unknown name, whose name and
            // value are both skipped so the reader stays aligned.
            when (reader.selectName(options)) {
                0 -> notificationCenter =
                        notificationCenterAdapter.fromJson(reader) ?: throw Util.unexpectedNull("notificationCenter",
                                "notificationCenter", reader)

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return GetNotificationList(
                notificationCenter = notificationCenter ?: throw Util.missingProperty("notificationCenter",
                        "notificationCenter", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: GetNotificationList?) {
        // A null value is rejected, so callers that must write null need the nullSafe wrapper.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("notificationCenter")
        notificationCenterAdapter.toJson(writer, value.notificationCenter)
        writer.endObject()
    }

    /**
     * Capacity 41 fits the label exactly: 21 + 19 + 1 characters.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("GetNotificationList").append(')')
    }
}
