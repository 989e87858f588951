/*
 * Converts Craft to and from a JSON object with one required string key, "name". fromJson walks
 * the object's keys and matches them against options. A matched value is decoded through
 * stringAdapter. toJson writes the same key back through the same adapter, and other keys are
 * skipped when reading.
 */
package de.braletix.app.data.auth.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CraftJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Craft>() {
  private val options: JsonReader.Options =
      JsonReader.Options.of("name")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

  override fun fromJson(reader: JsonReader): Craft {
    var name: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns 0 for "name". An explicit JSON null there throws at once rather than
      // waiting for the missing-key check.
      when (reader.selectName(options)) {
        0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If the key never appeared, construction fails with a missing-property error.
    return Craft(
        name = name ?: throw Util.missingProperty("name", "name", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: Craft?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.endObject()
  }

  override fun toString(): String = buildString(27) {
      append("GeneratedJsonAdapter(").append("Craft").append(')') }
}
