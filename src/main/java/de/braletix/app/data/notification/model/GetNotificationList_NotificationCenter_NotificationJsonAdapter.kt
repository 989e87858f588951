/*
 * Reads and writes one notification of the list as
 * GetNotificationList.NotificationCenter.Notification. fromJson collects each known field into a
 * nullable local and skips unknown names. It then checks the five required fields before calling
 * the constructor; overviewIcon, target and details may be absent or JSON null. The JSON name
 * "target" is held in the targetUrl property, and toJson writes it back under "target", so names
 * survive a round trip. Nested details objects go to the adapter Moshi resolves for the Details
 * type.
 */
package de.braletix.app.data.notification.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class GetNotificationList_NotificationCenter_NotificationJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<GetNotificationList.NotificationCenter.Notification>() {
  /**
   * selectName returns the position in this list, so the when branches 0 through 7 must keep this
   * order: id, isUnread, createdAt, title, overviewImage, overviewIcon, target, details.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "isUnread", "createdAt", "title", "overviewImage", "overviewIcon", "target", "details")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "isUnread")

  /**
   * One nullable adapter serves both overviewIcon and target; its "overviewIcon" name only labels
   * error messages.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "overviewIcon")

  private val nullableDetailsAdapter:
      JsonAdapter<GetNotificationList.NotificationCenter.Notification.Details?> =
      moshi.adapter(GetNotificationList.NotificationCenter.Notification.Details::class.java,
      emptySet(), "details")

  public override fun fromJson(reader: JsonReader):
      GetNotificationList.NotificationCenter.Notification {
    // All eight locals start null; after the loop, a null required field means its key was
    // missing, and the constructor call below throws missingProperty for it.
    var id: String? = null
    var isUnread: Boolean? = null
    var createdAt: String? = null
    var title: String? = null
    var overviewImage: String? = null
    var overviewIcon: String? = null
    var target: String? = null
    var details:
        GetNotificationList.NotificationCenter.Notification.Details? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Required fields throw unexpectedNull at once when the key is present with a JSON null,
        // so {"id": null} fails here rather than after the loop.
        0 -> {
          // id
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        1 -> {
          // isUnread
          isUnread = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isUnread",
              "isUnread", reader)
        }
        2 -> {
          // createdAt
          createdAt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createdAt",
              "createdAt", reader)
        }
        3 -> {
          // title
          title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
              reader)
        }
        4 -> {
          // overviewImage
          overviewImage = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("overviewImage", "overviewImage", reader)
        }
        // Optional fields treat JSON null and absence alike; both leave null.
        5 -> {
          // overviewIcon
          overviewIcon = nullableStringAdapter.fromJson(reader)
        }
        6 -> {
          // target
          target = nullableStringAdapter.fromJson(reader)
        }
        7 -> {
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
    // Required checks run in argument order, so with both id and title absent the error names id.
    return GetNotificationList.NotificationCenter.Notification(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        isUnread = isUnread ?: throw Util.missingProperty("isUnread", "isUnread", reader),
        createdAt = createdAt ?: throw Util.missingProperty("createdAt", "createdAt", reader),
        title =
        title ?: throw Util.missingProperty("title", "title", reader),
        overviewImage =
        overviewImage ?: throw Util.missingProperty("overviewImage", "overviewImage", reader),
        overviewIcon = overviewIcon,
        targetUrl = target,
        details = details
    )
  }

  /**
   * All eight names are written; whether a null optional value appears in the output depends on
   * the writer's serializeNulls setting.
   */
  public override fun toJson(writer: JsonWriter,
      value: GetNotificationList.NotificationCenter.Notification?): Unit {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("isUnread")
    booleanAdapter.toJson(writer, value.isUnread)
    writer.name("createdAt")
    stringAdapter.toJson(writer, value.createdAt)
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("overviewImage")
    stringAdapter.toJson(writer, value.overviewImage)
    writer.name("overviewIcon")
    nullableStringAdapter.toJson(writer, value.overviewIcon)
    writer.name("target")
    nullableStringAdapter.toJson(writer, value.targetUrl)
    writer.name("details")
    nullableDetailsAdapter.toJson(writer, value.details)
    writer.endObject()
  }

  /**
   * Capacity 73 matches the text exactly: 21 for the prefix, 51 for the type name and 1 for the
   * parenthesis.
   */
  public override fun toString(): String = buildString(73) {
      append("GeneratedJsonAdapter(").append("GetNotificationList.NotificationCenter.Notification").append(')')
      }
}
