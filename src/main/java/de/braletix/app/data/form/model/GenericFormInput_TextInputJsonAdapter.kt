/*
 * Converts GenericFormInput.TextInput to and from a JSON object with Moshi, storing the type
 * property under the key "__typename". fromJson rejects a JSON null for any of the three fields
 * and a missing elementId or text. When __typename is absent, it builds the object through a
 * cached reflective constructor so that the class's own default for type applies. toJson writes
 * the three keys back in a fixed order.
 */
package de.braletix.app.data.form.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class GenericFormInput_TextInputJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<GenericFormInput.TextInput>() {
  /**
   * The order of these keys matters: selectName returns the key's index in this list, so the
   * branches 0, 1 and 2 in fromJson must stay in step with it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("__typename", "elementId", "text")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "type")

  @Volatile
  private var constructorRef: Constructor<GenericFormInput.TextInput>? = null

  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("GenericFormInput.TextInput").append(')')
    }

  public override fun fromJson(reader: JsonReader): GenericFormInput.TextInput {
    var type: String? = null
    var elementId: String? = null
    var text: String? = null
    // All bits set means every default still applies. Only bit 0 (type) is ever cleared, so
    // reading __typename leaves -2.
    var `mask`: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // If a key appears twice, its last value wins.
      when (reader.selectName(options)) {
        0 -> {
          type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
              "__typename", reader)
          // Clear the bit so the constructor does not apply the default for type
          `mask` = `mask` and (1.inv())
        }
        1 -> {
          elementId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("elementId",
              "elementId", reader)
        }
        2 -> {
          text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text",
              reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A mask of -2 means __typename was read, so type is non-null and the plain constructor is
    // used.
    return if (`mask` == -2) {
      GenericFormInput.TextInput(
          type = type!!,
          elementId = elementId ?: throw Util.missingProperty("elementId", "elementId", reader),
          text = text ?: throw Util.missingProperty("text", "text", reader)
      )
    } else {
      // This is Kotlin's default-arguments constructor: the extra Int is the mask and the marker
      // argument is passed as null. With bit 0 still set, the class supplies its own default for
      // type.
      val localConstructor: Constructor<GenericFormInput.TextInput>? = this.constructorRef
          ?: GenericFormInput.TextInput::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it
        }
      localConstructor!!.newInstance(
          type,
          elementId ?: throw Util.missingProperty("elementId", "elementId", reader),
          text ?: throw Util.missingProperty("text", "text", reader),
          `mask`,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: GenericFormInput.TextInput?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("__typename")
    stringAdapter.toJson(writer, value_.type)
    writer.name("elementId")
    stringAdapter.toJson(writer, value_.elementId)
    writer.name("text")
    stringAdapter.toJson(writer, value_.text)
    writer.endObject()
  }
}
