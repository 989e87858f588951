/*
 * Reads and writes UserRegistrationData.AddressData as a JSON object with five nullable string
 * properties. fromJson matches each name against options by index, stores the value and clears
 * that property's bit in mask. It then calls the primary constructor when every property was seen,
 * or a reflective defaults constructor otherwise. That constructor is looked up once and cached in
 * constructorRef. toJson writes all five names in a fixed order through the same nullable string
 * adapter.
 */
package de.braletix.app.data.auth.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UserRegistrationData_AddressDataJsonAdapter(moshi: Moshi) : JsonAdapter<UserRegistrationData.AddressData>() {

    /**
     * Filled on first use by fromJson. It is volatile so other threads see the cached value, and a
     * race at most repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<UserRegistrationData.AddressData>? = null

    /**
     * The index order here decides the selectName results handled in fromJson, so it must stay
     * aligned with the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("street", "houseNumber", "additionalAddress", "zipCode", "city")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "street")

    override fun fromJson(reader: JsonReader): UserRegistrationData.AddressData {
        reader.beginObject()

        // One bit per property; a cleared bit means the property was read from JSON.
        var mask = -1
        var street: String? = null
        var houseNumber: String? = null
        var additionalAddress: String? = null
        var zipCode: String? = null
        var city: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null is accepted and still clears the bit, so a null value
                    // counts as present, unlike a missing key.
                    street = nullableStringAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    houseNumber = nullableStringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    additionalAddress = nullableStringAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    zipCode = nullableStringAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    city = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // All five properties present: no defaults needed.
        if (mask == -32) {
            return UserRegistrationData.AddressData(
                street = street,
                houseNumber = houseNumber,
                additionalAddress = additionalAddress,
                zipCode = zipCode,
                city = city
            )
        }

        // Otherwise use the synthetic defaults constructor so missing properties get their default values.
        val localConstructor = this.constructorRef
            ?: UserRegistrationData.AddressData::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // Set bits tell that constructor which parameters to replace with defaults. With only
        // street and city present, mask is -1 and 1.inv() and 0x10.inv(), which is -18, so the
        // other three take defaults.
        return localConstructor.newInstance(street, houseNumber, additionalAddress, zipCode, city, mask, null)
    }

    /**
     * A null value is rejected; nullSafe() handles null outside this adapter.
     */
    override fun toJson(writer: JsonWriter, value_: UserRegistrationData.AddressData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("street")
        nullableStringAdapter.toJson(writer, value_.street)
        writer.name("houseNumber")
        nullableStringAdapter.toJson(writer, value_.houseNumber)
        writer.name("additionalAddress")
        nullableStringAdapter.toJson(writer, value_.additionalAddress)
        writer.name("zipCode")
        nullableStringAdapter.toJson(writer, value_.zipCode)
        writer.name("city")
        nullableStringAdapter.toJson(writer, value_.city)
        writer.endObject()
    }

    override fun toString(): String = StringBuilder(54)
        .append("GeneratedJsonAdapter(").append("UserRegistrationData.AddressData").append(')')
        .toString()
}
