/*
 * Converts Store objects to and from JSON through Moshi's streaming reader and writer. fromJson
 * matches keys against a fixed option table, holds values in nullable locals and builds the Store
 * only after the object ends, so key order does not matter. toJson writes the same seven keys in a
 * fixed order, and both methods delegate every value to one shared String adapter.
 */
package de.braletix.app.data.store.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class StoreJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Store>() {

    /**
     * Each name's position is the branch number in fromJson's when, so this list and those
     * branches must change together.
     */
    private val options = JsonReader.Options.of(
        "id",
        "longName",
        "name",
        "image",
        "street",
        "zip",
        "city"
    )
    /**
     * Resolved once at construction and reused for all seven fields.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "id")

    override fun fromJson(reader: JsonReader): Store {
        var id: String? = null
        var longName: String? = null
        var name: String? = null
        var imageUrl: String? = null
        var street: String? = null
        var zip: String? = null
        var city: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the option index, or -1 for an unknown name; a repeated key
            // overwrites the earlier value.
            when (reader.selectName(options)) {
                // A present key with a JSON null throws here, before any missing-property check.
                0 -> id = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> longName = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("longName", "longName",
                        reader)
                2 -> name = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("name", "name", reader)
                3 -> imageUrl = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("imageUrl", "image",
                        reader)
                4 -> street = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("street", "street",
                        reader)
                5 -> zip = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("zip", "zip", reader)
                6 -> city = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("city", "city", reader)
                -1 -> {
                    // Unknown names are skipped together with their values, so extra input fields
                    // are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its local null; the error names the JSON key, e.g.
        // image for imageUrl.
        return Store(
            id = id ?: throw Util.missingProperty("id", "id",
                reader),
            longName = longName ?: throw
            Util.missingProperty("longName", "longName",
                reader),
            name = name ?: throw Util.missingProperty("name", "name",
                reader),
            imageUrl = imageUrl ?: throw
            Util.missingProperty("imageUrl", "image", reader),
            street = street ?: throw Util.missingProperty("street",
                "street", reader),
            zip = zip ?: throw Util.missingProperty("zip", "zip",
                reader),
            city = city ?: throw Util.missingProperty("city", "city",
                reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: Store?) {
        // Null is refused; nullable values need the adapter wrapped with nullSafe.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("longName")
        stringAdapter.toJson(writer, value.longName)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("image")
        stringAdapter.toJson(writer, value.imageUrl)
        writer.name("street")
        stringAdapter.toJson(writer, value.street)
        writer.name("zip")
        stringAdapter.toJson(writer, value.zip)
        writer.name("city")
        stringAdapter.toJson(writer, value.city)
        writer.endObject()
    }

    /**
     * Capacity 27 equals the 21 + 5 + 1 characters of the built text.
     */
    override fun toString(): String = buildString(27) {
        append("GeneratedJsonAdapter(").append("Store").append(')')
    }
}
