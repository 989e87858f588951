/*
 * Converts Location values to and from JSON objects with the keys floorNumber, aisleNumber and
 * text through Moshi's streaming reader and writer. Both int fields share one int adapter and the
 * text uses a string adapter, all obtained from the Moshi instance at construction. Reading
 * collects each field into a nullable local and builds the Location only after the object closes,
 * so key order in the input does not matter.
 */
package de.braletix.app.data.shop.shoppinglist.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LocationJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Location>() {
  /**
   * Positions in this list are the branch numbers returned by selectName in fromJson, so
   * reordering the names would assign values to the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("floorNumber",
      "aisleNumber", "text")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      emptySet(), "floorNumber")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "text")

  override fun fromJson(reader: JsonReader): Location {
    var floorNumber: Int? = null
    var aisleNumber: Int? = null
    var text: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives -1 for any key not listed; a repeated key simply overwrites the earlier
      // value.
      when (reader.selectName(options)) {
        0 -> floorNumber = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("floorNumber",
            "floorNumber", reader)
        1 -> aisleNumber = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("aisleNumber",
            "aisleNumber", reader)
        2 -> text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }

      }
    }
    reader.endObject()
    // A key absent from the input leaves its local null and throws a missing-property error here,
    // which differs from an explicit JSON null rejected in the loop.
    return Location(
        floorNumber = floorNumber ?: throw Util.missingProperty("floorNumber", "floorNumber",
            reader),
        aisleNumber = aisleNumber ?: throw Util.missingProperty("aisleNumber", "aisleNumber",
            reader),
        text = text ?: throw Util.missingProperty("text", "text", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: Location?) {
    // Null is refused here rather than being written as JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("floorNumber")
    intAdapter.toJson(writer, value_.floorNumber)
    writer.name("aisleNumber")
    intAdapter.toJson(writer, value_.aisleNumber)
    writer.name("text")
    stringAdapter.toJson(writer, value_.text)
    writer.endObject()
  }

  override fun toString(): String = buildString(30) {
    append("GeneratedJsonAdapter(").append("Location").append(')')
  }
}
