/*
 * Reads and writes a PushToken as JSON with the string fields "token" and "platform". fromJson
 * collects both values and uses a bitmask to record whether platform was supplied. It then calls
 * the primary constructor directly, or, when platform is absent, it calls a defaults constructor
 * found by reflection, which is looked up once and cached. toJson always writes both fields.
 */
package de.braletix.app.data.push.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * [JsonAdapter] for [PushToken].
 */
class PushTokenJsonAdapter(moshi: Moshi) : JsonAdapter<PushToken>() {

  private val options: JsonReader.Options = JsonReader.Options.of("token", "platform")

  private val stringAdapter: JsonAdapter<String> =
    moshi.adapter(String::class.java, emptySet(), "token")

  @Volatile
  private var constructorRef: Constructor<PushToken>? = null

  override fun fromJson(reader: JsonReader): PushToken {
    var token: String? = null
    var platform: String? = null
    // Bit 1 is cleared once "platform" has been read; a set bit tells the constructor to use the default.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token", "token", reader)
        }
        1 -> {
          platform = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("platform", "platform", reader)
          mask = mask and 2.inv()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -1 with bit 1 cleared is -3. So this branch runs only when platform was read and is
    // non-null, and the cast cannot fail.
    if (mask == -3) {
      return PushToken(
        token ?: throw Util.missingProperty("token", "token", reader),
        platform as String
      )
    }
    val localConstructor: Constructor<PushToken> = this.constructorRef
      ?: PushToken::class.java.getDeclaredConstructor(
        String::class.java,
        String::class.java,
        Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER
      ).also { this.constructorRef = it }
    // Passing mask with bit 1 set makes the constructor use "android" in place of the null
    // platform. The trailing null fills the marker parameter.
    return localConstructor.newInstance(
      token ?: throw Util.missingProperty("token", "token", reader),
      platform,
      mask,
      null
    )
  }

  override fun toJson(writer: JsonWriter, value_: PushToken?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("token")
    stringAdapter.toJson(writer, value_.token)
    writer.name("platform")
    stringAdapter.toJson(writer, value_.platform)
    writer.endObject()
  }

  override fun toString(): String {
    return buildString(31) {
      append("GeneratedJsonAdapter(").append("PushToken").append(')')
    }
  }
}
