/*
 * Reads and writes a TimeSlot as a JSON object with the string fields startDate and endDate.
 * fromJson matches each name against the precomputed options, where startDate is index 0 and
 * endDate is index 1. It keeps the values in locals and builds the TimeSlot only after the object
 * closes, so key order does not matter. If a key repeats, the later value wins. toJson always
 * writes both keys in a fixed order.
 */
package de.braletix.app.data.inquiry.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TimeSlotJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TimeSlot>() {

  private val options: JsonReader.Options = JsonReader.Options.of("startDate", "endDate")
  private val stringAdapter: JsonAdapter<String> =
    moshi.adapter(String::class.java, emptySet(), "startDate")

  override fun fromJson(reader: JsonReader): TimeSlot {
    var startDate: String? = null
    var endDate: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        // A JSON null for either key fails at once. A key that is missing altogether fails after
        // endObject, through missingProperty.
        0 -> startDate = stringAdapter.fromJson(reader)
          ?: throw Util.unexpectedNull("startDate", "startDate", reader)
        1 -> endDate = stringAdapter.fromJson(reader)
          ?: throw Util.unexpectedNull("endDate", "endDate", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return TimeSlot(
      startDate = startDate
        ?: throw Util.missingProperty("startDate", "startDate", reader),
      endDate = endDate
        ?: throw Util.missingProperty("endDate", "endDate", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: TimeSlot?) {
    // A null TimeSlot is rejected; to write null, callers must wrap the adapter with nullSafe.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("startDate")
    stringAdapter.toJson(writer, value.startDate)
    writer.name("endDate")
    stringAdapter.toJson(writer, value.endDate)
    writer.endObject()
  }

  override fun toString(): String = buildString(30) {
    append("GeneratedJsonAdapter(").append("TimeSlot").append(')')
  }
}
