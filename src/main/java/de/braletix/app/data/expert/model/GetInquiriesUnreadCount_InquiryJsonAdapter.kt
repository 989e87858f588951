/*
 * Reads and writes one Inquiry object with Moshi, keeping its thread field and skipping any other
 * name. The thread itself is parsed by the Thread adapter obtained from Moshi, so unread counts
 * are checked there. A missing or JSON null thread stops parsing with an exception instead of
 * producing an Inquiry.
 */
package de.braletix.app.data.expert.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import de.braletix.app.data.expert.model.GetInquiriesUnreadCount.Inquiry
import de.braletix.app.data.expert.model.GetInquiriesUnreadCount.Inquiry.Thread

class GetInquiriesUnreadCount_InquiryJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Inquiry>() {
  private val options: Options = Options.of("thread")

  private val threadAdapter: JsonAdapter<Thread> = moshi.adapter(Thread::class.java,
      emptySet(), "thread")

  override fun toString(): String = buildString(53) {
      append("GeneratedJsonAdapter(").append("GetInquiriesUnreadCount.Inquiry").append(')')
    }

  override fun fromJson(reader: JsonReader): Inquiry {
    var thread: Thread? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // This catches an explicit null; a missing key is caught when the Inquiry is built below.
        0 -> thread = threadAdapter.fromJson(reader) ?: throw Util.unexpectedNull("thread", "thread",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"thread":{"unreadMessageCount":2},"x":1} skips x and yields an Inquiry whose
    // thread count is 2; {} throws the missing-property error.
    return Inquiry(
        thread = thread ?: throw Util.missingProperty("thread", "thread", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: Inquiry?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("thread")
    threadAdapter.toJson(writer, value_.thread)
    writer.endObject()
  }
}
