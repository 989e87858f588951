/*
 * Reads and writes GetNotification.Notification.Details, mapping the JSON names "image" and "link"
 * onto the imageUrl and button properties. fromJson reads fields in any order and skips unknown
 * names. After the closing brace it requires only content; imageUrl, subtitle and button may be
 * missing or null. The nested link object is parsed by the adapter Moshi resolves for Button.
 * toJson writes the same JSON names back, so the output keeps the input's shape.
 */
package de.braletix.app.data.notification.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import de.braletix.app.data.common.Button
import com.squareup.moshi.internal.Util

public class GetNotification_Notification_DetailsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<GetNotification.Notification.Details>() {
  /**
   * Index 0 is "image" and 3 is "link", matching the branches that fill imageUrl and button.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("image", "subtitle", "content",
      "link")

  /**
   * Shared by imageUrl and subtitle; the "imageUrl" name only labels error messages.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "imageUrl")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "content")

  private val nullableButtonAdapter: JsonAdapter<Button?> = moshi.adapter(Button::class.java,
      emptySet(), "button")

  public override fun fromJson(reader: JsonReader):
      GetNotification.Notification.Details {
    var imageUrl: String? = null
    var subtitle: String? = null
    var content: String? = null
    var button: Button? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // imageUrl
          imageUrl = nullableStringAdapter.fromJson(reader)
        }
        1 -> {
          // subtitle
          subtitle = nullableStringAdapter.fromJson(reader)
        }
        // content is the one required field: a JSON null throws here, and an absent key throws
        // missingProperty after the loop.
        2 -> {
          // content
          content = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content",
              "content", reader)
        }
        3 -> {
          // button
          button = nullableButtonAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return GetNotification.Notification.Details(
        imageUrl = imageUrl,
        subtitle = subtitle,
        content = content ?: throw Util.missingProperty("content", "content", reader),
        button = button
    )
  }

  public override fun toJson(writer: JsonWriter,
      value: GetNotification.Notification.Details?): Unit {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("image")
    nullableStringAdapter.toJson(writer, value.imageUrl)
    writer.name("subtitle")
    nullableStringAdapter.toJson(writer, value.subtitle)
    writer.name("content")
    stringAdapter.toJson(writer, value.content)
    // The button is written under "link", the name fromJson reads it from.
    writer.name("link")
    nullableButtonAdapter.toJson(writer, value.button)
    writer.endObject()
  }

  public override fun toString(): String = buildString(58) {
      append("GeneratedJsonAdapter(").append("GetNotification.Notification.Details").append(')')
      }
}
