/*
 * Reads and writes GetInquiriesUnreadCount with Moshi, handling only the inquiries field and
 * skipping every other name. The list goes to a parameterized List<Inquiry> adapter from Moshi,
 * which relies on the Inquiry adapter for each element. Unlike the nested adapters, this one
 * raises no error of its own for a missing or null field.
 */
package de.braletix.app.data.expert.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import de.braletix.app.data.expert.model.GetInquiriesUnreadCount.Inquiry

class GetInquiriesUnreadCountJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GetInquiriesUnreadCount>() {
  private val options: Options = Options.of("inquiries")

  /**
   * Built from List and Inquiry as a parameterized type, so Moshi resolves the element adapter for
   * Inquiry.
   */
  private val nullableListOfInquiryAdapter: JsonAdapter<List<Inquiry>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Inquiry::class.java), emptySet(),
      "inquiries")

  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("GetInquiriesUnreadCount").append(')')
    }

  override fun fromJson(reader: JsonReader): GetInquiriesUnreadCount {
    var inquiries: List<Inquiry>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null and an absent key both leave inquiries null, so {} and {"inquiries":null}
        // give the same result; errors inside elements come from the nested adapters.
        0 -> inquiries = nullableListOfInquiryAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return GetInquiriesUnreadCount(
        inquiries = inquiries
    )
  }

  override fun toJson(writer: JsonWriter, value_: GetInquiriesUnreadCount?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("inquiries")
    // A null list is handed to the list adapter unchanged rather than being skipped or replaced
    // with an empty list.
    nullableListOfInquiryAdapter.toJson(writer, value_.inquiries)
    writer.endObject()
  }
}
