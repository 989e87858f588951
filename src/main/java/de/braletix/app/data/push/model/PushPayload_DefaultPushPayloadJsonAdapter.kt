/*
 * Reads and writes a DefaultPushPayload as a JSON object with four optional keys, mapping body to
 * message and thumbnail to imageUrl. The three string fields share one nullable String adapter,
 * and target uses a nullable Target adapter, both obtained from Moshi. An absent or null key
 * leaves its field null, and unknown keys are skipped.
 */
package de.braletix.app.data.push.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PushPayload_DefaultPushPayloadJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PushPayload.DefaultPushPayload>() {
  private val options: JsonReader.Options = JsonReader.Options.of("title", "body", "target",
      "thumbnail")

  /**
   * This adapter is nullable, so a JSON null gives null rather than an error.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "title")

  private val nullableTargetAdapter: JsonAdapter<PushPayload.DefaultPushPayload.Target?> =
      moshi.adapter(PushPayload.DefaultPushPayload.Target::class.java, emptySet(), "target")

  override fun fromJson(reader: JsonReader): PushPayload.DefaultPushPayload {
    var title: String? = null
    var message: String? = null
    var target: PushPayload.DefaultPushPayload.Target? = null
    var imageUrl: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Each match index follows the Options order: 0 title, 1 body, 2 target, 3 thumbnail; a
      // repeated key keeps its last value.
      when (reader.selectName(options)) {
        0 -> title = nullableStringAdapter.fromJson(reader)
        1 -> message = nullableStringAdapter.fromJson(reader)
        2 -> target = nullableTargetAdapter.fromJson(reader)
        3 -> imageUrl = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PushPayload.DefaultPushPayload(
        title = title,
        message = message,
        target = target,
        imageUrl = imageUrl
    )
  }

  override fun toJson(writer: JsonWriter, value_: PushPayload.DefaultPushPayload?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All four names are written on every call; whether null fields appear as JSON nulls or are
    // dropped depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("body")
    nullableStringAdapter.toJson(writer, value_.message)
    writer.name("target")
    nullableTargetAdapter.toJson(writer, value_.target)
    writer.name("thumbnail")
    nullableStringAdapter.toJson(writer, value_.imageUrl)
    writer.endObject()
  }

  public override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("PushPayload.DefaultPushPayload").append(')') }
}
