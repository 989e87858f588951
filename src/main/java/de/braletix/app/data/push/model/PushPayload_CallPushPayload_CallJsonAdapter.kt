/*
 * Reads and writes a Call as a JSON object with one required string key, type, using the String
 * adapter obtained from Moshi. Other keys are skipped, and a missing or null type throws, so every
 * Call built here has a non-null type.
 */
package de.braletix.app.data.push.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PushPayload_CallPushPayload_CallJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PushPayload.CallPushPayload.Call>() {
  private val options: JsonReader.Options = JsonReader.Options.of("type")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "type")

  override fun fromJson(reader: JsonReader): PushPayload.CallPushPayload.Call {
    var type: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // For example, {"type":null} throws unexpectedNull here, while {} gets past the loop and
        // then fails the missingProperty check below.
        0 -> type =
            stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PushPayload.CallPushPayload.Call(
        type = type ?: throw Util.missingProperty("type", "type", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: PushPayload.CallPushPayload.Call?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    // Exactly one key is written, so extra keys seen on read are not kept through a round trip.
    stringAdapter.toJson(writer, value_.type)
    writer.endObject()
  }

  public override fun toString(): String = buildString(54) {
      append("GeneratedJsonAdapter(").append("PushPayload.CallPushPayload.Call").append(')') }
}
