/*
 * Converts between JSON objects and GenericFormInput.ListSelectMultipleInput values with Moshi,
 * reading "__typename" into type alongside elementId, isQuiz and the optionIds string list.
 * fromJson gathers the four keys in any order, and a bit mask records whether type was seen. That
 * mask decides between the plain constructor and a lazily cached reflective one that fills in
 * type's default. toJson writes every property under its JSON key in a fixed order.
 */
package de.braletix.app.data.form.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

class GenericFormInput_ListSelectMultipleInputJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GenericFormInput.ListSelectMultipleInput>() {
  /**
   * selectName maps __typename to 0, elementId to 1, isQuiz to 2 and optionIds to 3, and returns
   * -1 for anything else.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("__typename", "elementId",
      "isQuiz", "optionIds")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "type")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "isQuiz")

  /**
   * Requested for the parameterized type List<String>, so Moshi supplies a list adapter whose
   * elements are read and written as strings.
   */
  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "optionIds")

  /**
   * Stays null until a read without __typename needs it; later reads reuse the found constructor
   * instead of searching again.
   */
  @Volatile
  private var constructorRef: Constructor<GenericFormInput.ListSelectMultipleInput>? = null

  override fun fromJson(reader: JsonReader): GenericFormInput.ListSelectMultipleInput {
    var type: String? = null
    var elementId: String? = null
    var isQuiz: Boolean? = null
    var optionIds: List<String>? = null
    // Bit 0 is cleared once "type" has been read; otherwise its default value is used.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
              "__typename", reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> elementId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("elementId",
            "elementId", reader)
        // isQuiz must be a JSON boolean: a null value throws here, and an absent key throws later
        // through missingProperty.
        2 -> isQuiz = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isQuiz",
            "isQuiz", reader)
        3 -> optionIds = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "optionIds", "optionIds", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: an object with __typename, elementId, isQuiz and optionIds leaves mask0 at -2,
    // which is 1.inv(), so the direct call is used.
    if (mask0 == 1.inv()) {
      // All parameters with defaults are set, invoke the constructor directly
      return GenericFormInput.ListSelectMultipleInput(
          type = type as String,
          elementId = elementId ?: throw Util.missingProperty("elementId", "elementId", reader),
          isQuiz = isQuiz ?: throw Util.missingProperty("isQuiz", "isQuiz", reader),
          optionIds = optionIds ?: throw Util.missingProperty("optionIds", "optionIds", reader)
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<GenericFormInput.ListSelectMultipleInput> =
          this.constructorRef ?: GenericFormInput.ListSelectMultipleInput::class.java
          .getDeclaredConstructor(String::class.java, String::class.java,
          Boolean::class.javaPrimitiveType, List::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The looked-up parameter types must match the declaration in order, with a primitive
      // boolean for isQuiz followed by the Int mask and the marker; the mask value -1 makes the
      // constructor use type's default.
      return localConstructor.newInstance(
          type,
          elementId ?: throw Util.missingProperty("elementId", "elementId", reader),
          isQuiz ?: throw Util.missingProperty("isQuiz", "isQuiz", reader),
          optionIds ?: throw Util.missingProperty("optionIds", "optionIds", reader),
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  /**
   * A null value is rejected rather than written as JSON null; the other checks on required
   * properties happen only when reading.
   */
  override fun toJson(writer: JsonWriter, value_: GenericFormInput.ListSelectMultipleInput?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("__typename")
    stringAdapter.toJson(writer, value_.type)
    writer.name("elementId")
    stringAdapter.toJson(writer, value_.elementId)
    writer.name("isQuiz")
    booleanAdapter.toJson(writer, value_.isQuiz)
    writer.name("optionIds")
    listOfStringAdapter.toJson(writer, value_.optionIds)
    writer.endObject()
  }

  /**
   * The capacity of 62 is the exact length: 21 for the prefix, 40 for the class name and 1 for the
   * parenthesis.
   */
  override fun toString(): String = buildString(62) {
      append("GeneratedJsonAdapter(").append("GenericFormInput.ListSelectMultipleInput")
      .append(')') }
}
