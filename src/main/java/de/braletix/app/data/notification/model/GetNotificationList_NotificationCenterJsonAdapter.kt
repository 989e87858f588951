/*
 * Converts the JSON object that wraps a notification list to and from
 * GetNotificationList.NotificationCenter, using Moshi's streaming reader and writer. Reading walks
 * the object's names and passes the "notifications" array to a list adapter built from the Moshi
 * instance. It skips every other name and builds the object only after the closing brace. Writing
 * emits that one name followed by the list.
 */
package de.braletix.app.data.notification.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class GetNotificationList_NotificationCenterJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<GetNotificationList.NotificationCenter>() {
  private val options: JsonReader.Options = JsonReader.Options.of("notifications")

  private val listOfNotificationAdapter:
      JsonAdapter<List<GetNotificationList.NotificationCenter.Notification>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      GetNotificationList.NotificationCenter.Notification::class.java), emptySet(), "notifications")

  public override fun fromJson(reader: JsonReader): GetNotificationList.NotificationCenter {
    // Starts null so that, after the loop, a null still means the key never appeared.
    var notifications: List<GetNotificationList.NotificationCenter.Notification>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // notifications
          notifications = listOfNotificationAdapter.fromJson(reader) ?: throw Util.unexpectedNull("notifications", "notifications", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both skips are needed: skipping only the name would leave its value to be read as the
          // next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return GetNotificationList.NotificationCenter(
        notifications = notifications ?: throw Util.missingProperty("notifications", "notifications", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: GetNotificationList.NotificationCenter?):
      Unit {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("notifications")
    listOfNotificationAdapter.toJson(writer, value.notifications)
    writer.endObject()
  }

  /**
   * Capacity 60 is the exact length of the text: 21 for the prefix, 38 for the type name and 1 for
   * the closing parenthesis.
   */
  public override fun toString(): String = buildString(60) {
      append("GeneratedJsonAdapter(").append("GetNotificationList.NotificationCenter").append(')')
      }
}
