/*
 * Reads and writes Product as a JSON object with six keys through Moshi's streaming API. Adapters
 * for strings, nullable strings, Stock and List of Location are obtained once from the Moshi
 * instance when this adapter is built, and Stock and Location values go through whatever adapters
 * Moshi returns for those types. fromJson fills nullable locals in any key order and only then
 * constructs the Product, while toJson always writes the keys in the fixed order id, name, image,
 * shopUrl, stock, locations.
 */
package de.braletix.app.data.shop.shoppinglist.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ProductJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Product>() {
  /**
   * The position of each name in this list is the branch number selectName returns in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "image", "shopUrl",
      "stock", "locations")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  /**
   * Kept apart from stringAdapter so that shopUrl alone may be JSON null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "shopUrl")

  private val stockAdapter: JsonAdapter<Product.Stock> = moshi.adapter(Product.Stock::class.java,
      emptySet(), "stock")

  /**
   * Requested as a parameterized List<Location> type so Moshi returns a list adapter whose
   * elements use the adapter it finds for Location.
   */
  private val listOfLocationAdapter: JsonAdapter<List<Location>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Location::class.java), emptySet(),
      "locations")

  override fun fromJson(reader: JsonReader): Product {
    var id: String? = null
    var name: String? = null
    var imageUrl: String? = null
    var shopUrl: String? = null
    var stock: Product.Stock? = null
    var locations: List<Location>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        // The error names both the Kotlin property imageUrl and the JSON key image.
        2 -> imageUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imageUrl",
            "image", reader)
        // An explicit null and a missing key both leave shopUrl null without any error.
        3 -> shopUrl = nullableStringAdapter.fromJson(reader)
        4 -> stock = stockAdapter.fromJson(reader) ?: throw Util.unexpectedNull("stock", "stock",
            reader)
        5 -> locations = listOfLocationAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("locations", "locations", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }

      }
    }
    reader.endObject()
    // Every field except shopUrl must have been seen; for example, an object with only id and name
    // throws for the missing image key.
    return Product(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        imageUrl = imageUrl ?: throw Util.missingProperty("imageUrl", "image", reader),
        shopUrl = shopUrl,
        stock = stock ?: throw Util.missingProperty("stock", "stock", reader),
        locations = locations ?: throw Util.missingProperty("locations", "locations", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: Product?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("image")
    stringAdapter.toJson(writer, value_.imageUrl)
    writer.name("shopUrl")
    nullableStringAdapter.toJson(writer, value_.shopUrl)
    writer.name("stock")
    stockAdapter.toJson(writer, value_.stock)
    writer.name("locations")
    listOfLocationAdapter.toJson(writer, value_.locations)
    writer.endObject()
  }

  override fun toString(): String = buildString(29) {
    append("GeneratedJsonAdapter(").append("Product").append(')')
  }
}
