/*
 * Converts ThirdPartyLib to and from a JSON object with Moshi. fromJson matches keys against a
 * fixed name table, rejects null for name, license and licenseText, and tracks in a bit mask
 * whether the defaulted licenseText was seen. If it was, fromJson calls the constructor directly;
 * otherwise it uses a cached reflective constructor that applies Kotlin defaults. toJson writes
 * all five fields in table order.
 */
package de.braletix.app.data.license.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ThirdPartyLibJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ThirdPartyLib>() {

    /**
     * selectName returns an index into this list, so its order must match the `when` branches 0 to
     * 4.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("name", "year", "owner", "license", "licenseText")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "name")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "year")

    /**
     * Volatile so a constructor cached by one thread is seen by others; a racing duplicate lookup
     * only repeats the same work.
     */
    @Volatile
    private var constructorRef: Constructor<ThirdPartyLib>? = null

    override fun fromJson(reader: JsonReader): ThirdPartyLib {
        var name: String? = null
        var year: String? = null
        var owner: String? = null
        var license: String? = null
        var licenseText: String? = null
        // All bits set means use defaults; only bit 4, for licenseText, is ever cleared, so
        // reading licenseText leaves -17.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    name = stringAdapter.fromJson(reader)
                    // An explicit null fails here; a missing key fails after the loop.
                    if (name == null) {
                        throw Util.unexpectedNull("name", "name", reader)
                    }
                }

                // year and owner accept JSON null and stay null when absent.
                1 -> year = nullableStringAdapter.fromJson(reader)
                2 -> owner = nullableStringAdapter.fromJson(reader)
                3 -> {
                    license = stringAdapter.fromJson(reader)
                    if (license == null) {
                        throw Util.unexpectedNull("license", "license", reader)
                    }
                }

                4 -> {
                    licenseText = stringAdapter.fromJson(reader)
                    if (licenseText == null) {
                        throw Util.unexpectedNull("licenseText", "licenseText", reader)
                    }
                    mask = mask and 0x10.inv()
                }
            }
        }
        reader.endObject()
        // -17 means every argument is known, so no reflection is needed; the cast holds because
        // the bit clears only after the null check.
        if (mask == -17) {
            if (name == null) {
                throw Util.missingProperty("name", "name", reader)
            }
            if (license == null) {
                throw Util.missingProperty("license", "license", reader)
            }

            return ThirdPartyLib(
                name = name,
                year = year,
                owner = owner,
                license = license,
                licenseText = licenseText as String
            )
        }
        // Kotlin's synthetic defaults constructor: five Strings, the mask and a marker.
        val localConstructor: Constructor<ThirdPartyLib> =
            this.constructorRef ?: ThirdPartyLib::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also {
                this.constructorRef = it
            }
        // Bit 4 still set makes the constructor ignore the null licenseText and use its default.
        return localConstructor.newInstance(
            name
                ?: throw Util.missingProperty("name", "name", reader),
            year,
            owner,
            license
                ?: throw Util.missingProperty("license", "license", reader),
            licenseText,
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, it: ThirdPartyLib?) {
        // Null is refused; nullSafe() wraps the adapter to allow it.
        if (it == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, it.name)
        writer.name("year")
        nullableStringAdapter.toJson(writer, it.year)
        writer.name("owner")
        nullableStringAdapter.toJson(writer, it.owner)
        writer.name("license")
        stringAdapter.toJson(writer, it.license)
        writer.name("licenseText")
        stringAdapter.toJson(writer, it.licenseText)
        writer.endObject()
    }

    override fun toString(): String = StringBuilder(35)
            .append("GeneratedJsonAdapter(")
            .append("ThirdPartyLib")
            .append(')')
            .toString()
}
