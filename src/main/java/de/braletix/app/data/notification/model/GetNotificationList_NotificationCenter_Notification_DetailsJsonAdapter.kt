/*
 * Reads and writes the optional details block of a list notification,
 * GetNotificationList.NotificationCenter.Notification.Details, whose only known field is subtitle.
 */
package de.braletix.app.data.notification.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class GetNotificationList_NotificationCenter_Notification_DetailsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<GetNotificationList.NotificationCenter.Notification.Details>() {
  private val options: JsonReader.Options = JsonReader.Options.of("subtitle")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "subtitle")

  public override fun fromJson(reader: JsonReader):
      GetNotificationList.NotificationCenter.Notification.Details {
    // No field here is required, so an empty object {} or one with only unknown names yields
    // Details with a null subtitle. No missing-property check follows the loop.
    var subtitle: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // subtitle
          subtitle = nullableStringAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return GetNotificationList.NotificationCenter.Notification.Details(
        subtitle = subtitle
    )
  }

  public override fun toJson(writer: JsonWriter,
      value: GetNotificationList.NotificationCenter.Notification.Details?): Unit {
    // Null is rejected; as the message says, callers that must write a null wrap this adapter with
    // nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("subtitle")
    nullableStringAdapter.toJson(writer, value.subtitle)
    writer.endObject()
  }

  /**
   * Capacity 81 is the exact length: 21 for the prefix, 59 for the type name and 1 for the
   * parenthesis.
   */
  public override fun toString(): String = buildString(81) {
      append("GeneratedJsonAdapter(").append("GetNotificationList.NotificationCenter.Notification.Details").append(')')
      }
}
