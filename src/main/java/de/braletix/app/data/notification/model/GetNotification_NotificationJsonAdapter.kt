/*
 * Reads and writes GetNotification.Notification, the single-notification payload with isUnread,
 * title and optional details. fromJson reads names in any order into nullable locals and skips
 * unknown ones. After the closing brace it requires isUnread and title. Parsing of details is
 * delegated to the adapter Moshi resolves for GetNotification.Notification.Details. toJson writes
 * the three names in a fixed order.
 */
package de.braletix.app.data.notification.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class GetNotification_NotificationJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<GetNotification.Notification>() {
  /**
   * selectName returns indices 0, 1 and 2 in this order; adding a name here needs a matching
   * branch below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("isUnread", "title", "details")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "isUnread")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  private val nullableDetailsAdapter: JsonAdapter<GetNotification.Notification.Details?> =
      moshi.adapter(GetNotification.Notification.Details::class.java, emptySet(), "details")

  public override fun fromJson(reader: JsonReader): GetNotification.Notification {
    // Locals stay null until their key is read, which is how missing keys are told apart after the
    // loop.
    var isUnread: Boolean? = null
    var title: String? = null
    var details: GetNotification.Notification.Details? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // isUnread
          isUnread = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isUnread",
              "isUnread", reader)
        }
        1 -> {
          // title
          title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
              reader)
        }
        // details may be absent or JSON null; both leave null, and no exception follows.
        2 -> {
          // details
          details = nullableDetailsAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"title": "x"} reaches this call with isUnread null and throws missingProperty
    // for isUnread.
    return GetNotification.Notification(
        isUnread = isUnread ?: throw Util.missingProperty("isUnread", "isUnread", reader),
        title = title ?: throw Util.missingProperty("title", "title", reader),
        details = details
    )
  }

  public override fun toJson(writer: JsonWriter, value: GetNotification.Notification?): Unit {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("isUnread")
    booleanAdapter.toJson(writer, value.isUnread)
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("details")
    nullableDetailsAdapter.toJson(writer, value.details)
    writer.endObject()
  }

  /**
   * Capacity 50 is the exact length: 21 for the prefix, 28 for the type name and 1 for the
   * parenthesis.
   */
  public override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("GetNotification.Notification").append(')')
      }
}
