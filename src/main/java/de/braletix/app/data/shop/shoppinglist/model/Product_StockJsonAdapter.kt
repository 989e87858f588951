/*
 * Converts Product.Stock to and from a JSON object with keys text and status. The status value
 * goes through the adapter Moshi supplies for the Status enum, which uses the names set by its
 * Json annotations. Unknown keys are skipped, and a missing or null value for either key throws.
 */
package de.braletix.app.data.shop.shoppinglist.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class Product_StockJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Product.Stock>() {
  private val options: JsonReader.Options = JsonReader.Options.of("text", "status")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "text")

  private val statusAdapter: JsonAdapter<Product.Stock.Status> =
      moshi.adapter(Product.Stock.Status::class.java, emptySet(), "status")

  override fun fromJson(reader: JsonReader): Product.Stock {
    var text: String? = null
    var status: Product.Stock.Status? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text",
            reader)
        // A status string that matches no enum name fails inside the enum adapter, not in this
        // branch.
        1 -> status = statusAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status",
            "status", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }

      }
    }
    reader.endObject()
    // Both fields are required; for example {"text":"x"} throws a missing-property error for
    // status.
    return Product.Stock(
        text = text ?: throw Util.missingProperty("text", "text", reader),
        status = status ?: throw Util.missingProperty("status", "status", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: Product.Stock?) {
    // Null is refused instead of being written as JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("text")
    stringAdapter.toJson(writer, value_.text)
    writer.name("status")
    statusAdapter.toJson(writer, value_.status)
    writer.endObject()
  }

  override fun toString(): String = buildString(35) {
    append("GeneratedJsonAdapter(").append("Product.Stock").append(')')
  }
}
