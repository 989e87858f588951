/*
 * Converts Address to and from a JSON object with five string keys. fromJson reads the keys in any
 * order into locals and skips unknown keys. It builds the Address only after the object closes and
 * every field has been seen. toJson writes all five keys in a fixed order.
 */
package de.braletix.app.data.auth.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AddressJsonAdapter(moshi: Moshi) : JsonAdapter<Address>() {
    /**
     * The order of the keys fixes the indexes that selectName returns, from 0 for street to 4 for
     * country, and the when branches in fromJson rely on them.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "street",
            "houseNumber",
            "zipCode",
            "city",
            "country"
        )
    /**
     * One adapter serves every field, because each is a non-null String.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "street")

    override fun fromJson(reader: JsonReader): Address? {
        var street: String? = null
        var houseNumber: String? = null
        var zipCode: String? = null
        var city: String? = null
        var country: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // selectName gives -1 for a key not listed in options. Both the name and its
                    // value must be consumed to move the reader on to the next entry.
                    reader.skipName()
                    reader.skipValue()
                }
                // A key present with a JSON null fails here with unexpectedNull. A key that is
                // absent fails later with missingProperty.
                0 -> street = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("street", "street", reader)
                1 -> houseNumber = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("houseNumber", "houseNumber", reader)
                2 -> zipCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("zipCode", "zipCode", reader)
                3 -> city = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("city", "city", reader)
                4 -> country = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("country", "country", reader)
            }
        }
        reader.endObject()

        // The checks run in declaration order, so if street and city are both absent, the error
        // names street.
        val result = when {
            street == null -> throw Util.missingProperty("street", "street", reader)
            houseNumber == null -> throw Util.missingProperty("houseNumber", "houseNumber", reader)
            zipCode == null -> throw Util.missingProperty("zipCode", "zipCode", reader)
            city == null -> throw Util.missingProperty("city", "city", reader)
            country == null -> throw Util.missingProperty("country", "country", reader)
            else -> Address(
                street = street,
                houseNumber = houseNumber,
                zipCode = zipCode,
                city = city,
                country = country)
        }
        return result
    }

    override fun toJson(writer: JsonWriter, value: Address?) {
        val value_ = value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("street")
        stringAdapter.toJson(writer, value_.street)
        writer.name("houseNumber")
        stringAdapter.toJson(writer, value_.houseNumber)
        writer.name("zipCode")
        stringAdapter.toJson(writer, value_.zipCode)
        writer.name("city")
        stringAdapter.toJson(writer, value_.city)
        writer.name("country")
        stringAdapter.toJson(writer, value_.country)
        writer.endObject()
    }

    /**
     * The capacity of 29 is the length of GeneratedJsonAdapter(Address): 21 + 7 + 1.
     */
    override fun toString(): String =
        buildString(29) { append("GeneratedJsonAdapter(").append("Address").append(')') }
}
