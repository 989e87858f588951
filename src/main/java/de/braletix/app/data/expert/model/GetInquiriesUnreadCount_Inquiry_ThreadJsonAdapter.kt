/*
 * Reads and writes the innermost Thread object with Moshi, taking its unreadMessageCount and
 * skipping other names. The count goes through an Int adapter from Moshi. The nullable local lets
 * the code tell an absent key from a value that was read. A missing or null count throws, so every
 * parsed Thread holds a real number.
 */
package de.braletix.app.data.expert.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import de.braletix.app.data.expert.model.GetInquiriesUnreadCount.Inquiry.Thread

class GetInquiriesUnreadCount_Inquiry_ThreadJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Thread>() {
  private val options: Options = Options.of("unreadMessageCount")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "unreadMessageCount")

  override fun toString(): String = buildString(60) {
      append("GeneratedJsonAdapter(").append("GetInquiriesUnreadCount.Inquiry.Thread").append(')')
    }

  override fun fromJson(reader: JsonReader): Thread {
    // Stays null until the key is seen; 0 is a valid count, which is why null and not zero marks
    // absence.
    var unreadMessageCount: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Example: {"unreadMessageCount":3} sets 3; a JSON null here throws instead of defaulting
        // to 0.
        0 -> unreadMessageCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("unreadMessageCount", "unreadMessageCount",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Thread(
        unreadMessageCount = unreadMessageCount ?: throw Util.missingProperty("unreadMessageCount", "unreadMessageCount", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: Thread?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("unreadMessageCount")
    intAdapter.toJson(writer, value_.unreadMessageCount)
    writer.endObject()
  }
}
