/*
 * Reads and writes a CallPushPayload as a JSON object whose one known key, call, is handed to the
 * Call adapter obtained from Moshi. Unknown keys are skipped on read, and a null or missing call
 * throws, so a payload built here always holds a Call.
 */
package de.braletix.app.data.push.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PushPayload_CallPushPayloadJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PushPayload.CallPushPayload>() {
  /**
   * Lets selectName return 0 for the call key and -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("call")

  private val callAdapter: JsonAdapter<PushPayload.CallPushPayload.Call> =
      moshi.adapter(PushPayload.CallPushPayload.Call::class.java, emptySet(), "call")

  override fun fromJson(reader: JsonReader): PushPayload.CallPushPayload {
    var call: PushPayload.CallPushPayload.Call? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated call key overwrites the earlier value, while an explicit JSON null throws
        // instead of leaving call null.
        0 -> call = callAdapter.fromJson(reader) ?: throw Util.unexpectedNull("call", "call", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PushPayload.CallPushPayload(
        call = call ?: throw Util.missingProperty("call", "call", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: PushPayload.CallPushPayload?) {
    if (value_ == null) {
      // Null values must be wrapped with nullSafe(), because this adapter never writes a JSON null
      // itself.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("call")
    callAdapter.toJson(writer, value_.call)
    writer.endObject()
  }

  public override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("PushPayload.CallPushPayload").append(')') }
}
