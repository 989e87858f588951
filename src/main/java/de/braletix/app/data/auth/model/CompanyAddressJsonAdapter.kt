/*
 * Converts CompanyAddress to and from a flat JSON object with six keys. fromJson collects each
 * known key into a local nullable variable in one pass, skipping unknown keys. It builds the
 * address only after the object ends, so a required key that never appeared is reported at that
 * point. Two adapters share the work: one rejects null for the five required strings, and the
 * other lets additionalAddressDetails be null. toJson writes all six keys in a fixed order.
 */
package de.braletix.app.data.auth.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CompanyAddressJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CompanyAddress>() {
  /**
   * The position of each name here is the number selectName returns, so the when branches below
   * must keep the same order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("street", "houseNumber",
      "additionalAddressDetails", "zipCode", "city", "country")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "street")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter<String?>(String::class.java, emptySet(), "additionalAddressDetails")

  override fun fromJson(reader: JsonReader): CompanyAddress {
    reader.beginObject()
    var street: String? = null
    var houseNumber: String? = null
    var additionalAddressDetails: String? = null
    var zipCode: String? = null
    var city: String? = null
    var country: String? = null
    // If a key repeats, the later value overwrites the earlier one.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }

        0 -> street = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("street", "street",
            reader)

        1 -> houseNumber = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("houseNumber", "houseNumber", reader)
        // Both an explicit JSON null and an absent key leave this as null; neither is an error.
        2 -> additionalAddressDetails = nullableStringAdapter.fromJson(reader)
        3 -> zipCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("zipCode",
            "zipCode", reader)

        4 -> city = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("city", "city",
            reader)

        5 -> country = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("country",
            "country", reader)
      }
    }
    reader.endObject()
    // Example: an object missing zipCode passes the loop but throws missingProperty here, while
    // "zipCode": null would already have thrown unexpectedNull in the loop.
    return CompanyAddress(
        street = street ?: throw Util.missingProperty("street", "street", reader),
        houseNumber = houseNumber ?: throw Util.missingProperty("houseNumber", "houseNumber", reader),
        additionalAddressDetails = additionalAddressDetails,
        zipCode = zipCode ?: throw Util.missingProperty("zipCode", "zipCode", reader),
        city = city ?: throw Util.missingProperty("city", "city", reader),
        country = country ?: throw Util.missingProperty("country", "country", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: CompanyAddress?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("street")
    stringAdapter.toJson(writer, value.street)
    writer.name("houseNumber")
    stringAdapter.toJson(writer, value.houseNumber)
    writer.name("additionalAddressDetails")
    // A null value reaches the writer as null; whether the key is then emitted depends on the
    // writer's serializeNulls setting.
    nullableStringAdapter.toJson(writer, value.additionalAddressDetails)
    writer.name("zipCode")
    stringAdapter.toJson(writer, value.zipCode)
    writer.name("city")
    stringAdapter.toJson(writer, value.city)
    writer.name("country")
    stringAdapter.toJson(writer, value.country)
    writer.endObject()
  }

  override fun toString(): String =
      buildString(36) {
    append("GeneratedJsonAdapter(").append("CompanyAddress").append(')')
  }
}
