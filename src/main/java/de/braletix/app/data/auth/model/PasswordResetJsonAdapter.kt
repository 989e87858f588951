/*
 * Reads and writes PasswordReset as a JSON object whose one required string key is "email". Other
 * keys are skipped on read. Decoding goes through the options table and stringAdapter. Encoding
 * emits the key and then its value.
 */
package de.braletix.app.data.auth.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PasswordResetJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PasswordReset>() {
  private val options: JsonReader.Options =
      JsonReader.Options.of("email")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "email")

  override fun fromJson(reader: JsonReader): PasswordReset {
    var email: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // Index 0 is "email". A result of -1 means a key outside options, so both its name and its
      // value are skipped to keep the reader aligned on the next key.
      when (reader.selectName(options)) {
        0 -> email = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("email", "email",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing "email" key leaves the local null and throws here, after the whole object has been
    // consumed.
    return PasswordReset(
        email = email ?: throw Util.missingProperty("email", "email", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: PasswordReset?) {
    // A null PasswordReset is rejected here, so callers that need null output must wrap the
    // adapter with nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("email")
    stringAdapter.toJson(writer, value.email)
    writer.endObject()
  }

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("PasswordReset").append(')') }
}
