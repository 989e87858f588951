/*
 * Converts a JSON object with one required string field "url" to and from a Target and ignores any
 * other keys when reading. Reading fails on a missing or null url, and writing rejects a null
 * Target.
 */
package de.braletix.app.data.push.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * [JsonAdapter] for [PushPayload.DefaultPushPayload.Target].
 */
class PushPayload_DefaultPushPayload_TargetJsonAdapter(moshi: Moshi) :
  JsonAdapter<PushPayload.DefaultPushPayload.Target>() {

  /**
   * Index 0 here is the "url" branch in fromJson. selectName returns -1 for any other key, and
   * that key and its value are skipped.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("url")

  private val stringAdapter: JsonAdapter<String> =
    moshi.adapter(String::class.java, emptySet(), "url")

  override fun fromJson(reader: JsonReader): PushPayload.DefaultPushPayload.Target {
    var url: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      val i = reader.selectName(options)
      when (i) {
        0 -> {
          // A JSON null throws at once here, so it is never treated as an absent key.
          url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // url is still null here only when the key never appeared. A repeated key keeps the last value
    // read.
    return PushPayload.DefaultPushPayload.Target(
      url ?: throw Util.missingProperty("url", "url", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: PushPayload.DefaultPushPayload.Target?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("url")
    stringAdapter.toJson(writer, value_.url)
    writer.endObject()
  }

  override fun toString(): String {
    return buildString(59) {
      append("GeneratedJsonAdapter(").append("PushPayload.DefaultPushPayload.Target").append(')')
    }
  }
}
