/*
 * Maps an InboxUpdatePushPayload, which has no fields, to and from an empty JSON object. Reading
 * consumes every key and value in the object and discards them. Writing emits {} and rejects null.
 */
package de.braletix.app.data.push.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * [JsonAdapter] for [PushPayload.InboxUpdatePushPayload].
 */
class PushPayload_InboxUpdatePushPayloadJsonAdapter(moshi: Moshi) :
  JsonAdapter<PushPayload.InboxUpdatePushPayload>() {

  /**
   * This list has no names, so selectName returns -1 for every key and fromJson skips each one.
   */
  private val options: JsonReader.Options = JsonReader.Options.of()

  override fun fromJson(reader: JsonReader): PushPayload.InboxUpdatePushPayload {
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A new instance is built on each read, and the object's contents never affect it.
    return PushPayload.InboxUpdatePushPayload()
  }

  override fun toJson(writer: JsonWriter, value_: PushPayload.InboxUpdatePushPayload?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.endObject()
  }

  override fun toString(): String {
    return buildString(56) {
      append("GeneratedJsonAdapter(").append("PushPayload.InboxUpdatePushPayload").append(')')
    }
  }
}
