/*
 * Converts between JSON objects and GenericFormInput.ImageInput values with Moshi, reading the key
 * "__typename" into the type property and elementId and attachment under their own names. fromJson
 * collects keys in any order into nullable locals and notes in a bit mask whether type arrived. It
 * then builds the value through the plain constructor, or through a cached reflective constructor
 * that supplies type's default. toJson writes the three keys in a fixed order, and nested
 * Attachment values go through Moshi's adapter for that class.
 */
package de.braletix.app.data.form.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import de.braletix.app.data.attachment.model.Attachment
import java.lang.reflect.Constructor

class GenericFormInput_ImageInputJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GenericFormInput.ImageInput>() {
  /**
   * The index of each name is what selectName returns below: __typename 0, elementId 1, attachment
   * 2, and any other key -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("__typename", "elementId",
      "attachment")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "type")

  private val attachmentAdapter: JsonAdapter<Attachment> = moshi.adapter(Attachment::class.java,
      emptySet(), "attachment")

  @Volatile
  private var constructorRef: Constructor<GenericFormInput.ImageInput>? = null

  override fun fromJson(reader: JsonReader): GenericFormInput.ImageInput {
    var type: String? = null
    var elementId: String? = null
    var attachment: Attachment? = null
    // Bit 0 is cleared once "type" has been read; otherwise its default value is used.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value, and a JSON null for any known key throws at
      // once instead of counting as absent.
      when (reader.selectName(options)) {
        0 -> {
          type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
              "__typename", reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> elementId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("elementId",
            "elementId", reader)
        2 -> attachment = attachmentAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "attachment", "attachment", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: once __typename is read, mask0 goes from -1 to -2, which equals 1.inv(), so this
    // branch runs; without it mask0 stays -1.
    if (mask0 == 1.inv()) {
      // All parameters with defaults are set, invoke the constructor directly
      return GenericFormInput.ImageInput(
          type = type as String,
          elementId = elementId ?: throw Util.missingProperty("elementId", "elementId", reader),
          attachment = attachment ?: throw Util.missingProperty("attachment", "attachment", reader)
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<GenericFormInput.ImageInput> = this.constructorRef ?:
          GenericFormInput.ImageInput::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, Attachment::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // With bit 0 still set in the mask, the null type is replaced by its declared default, while
      // a missing elementId or attachment still throws.
      return localConstructor.newInstance(
          type,
          elementId ?: throw Util.missingProperty("elementId", "elementId", reader),
          attachment ?: throw Util.missingProperty("attachment", "attachment", reader),
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: GenericFormInput.ImageInput?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("__typename")
    stringAdapter.toJson(writer, value_.type)
    writer.name("elementId")
    stringAdapter.toJson(writer, value_.elementId)
    writer.name("attachment")
    attachmentAdapter.toJson(writer, value_.attachment)
    writer.endObject()
  }

  /**
   * The capacity of 49 is the exact length: 21 for the prefix, 27 for the class name and 1 for the
   * closing parenthesis.
   */
  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("GenericFormInput.ImageInput").append(')') }
}
