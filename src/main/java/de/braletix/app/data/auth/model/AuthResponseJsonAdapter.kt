/*
 * Converts AuthResponse to and from JSON. fromJson collects the fields into locals and records in
 * a bitmask which of the two defaulted list keys appeared. If both appeared, it calls the
 * constructor directly. Otherwise it calls the synthetic defaults constructor by reflection. That
 * constructor is looked up once and cached in constructorRef.
 */
package de.braletix.app.data.auth.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AuthResponseJsonAdapter(moshi: Moshi) : JsonAdapter<AuthResponse>() {
    /**
     * Volatile, so a constructor cached by one thread is visible to others. A race only repeats
     * the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<AuthResponse>? = null
    /**
     * The JSON keys access_token and country differ from the property names they fill.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "access_token",
            "missingConsent",
            "missingBaseData",
            "country"
        )
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "accessToken")
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "missingConsent")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "countryCode")

    override fun fromJson(reader: JsonReader): AuthResponse? {
        var accessToken: String? = null
        var missingConsent: List<String>? = null
        var missingBaseData: List<String>? = null
        var countryCode: String? = null

        reader.beginObject()
        // The mask starts with every bit set, and a set bit makes the synthetic constructor use
        // that parameter's default. Bit 1 (0x2) tracks missingConsent and bit 2 (0x4) tracks
        // missingBaseData.
        var result = -1
        while(reader.hasNext()) {
            when(reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // Only the access token rejects an explicit JSON null; the other keys accept null.
                0 -> accessToken =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accessToken", "access_token", reader)
                // The bit is cleared even when the value read is null, so an explicit null counts
                // as present.
                1 -> {
                    missingConsent = nullableListOfStringAdapter.fromJson(reader)
                    // Mark missingConsent as present
                    result = result and 0xfffffffd.toInt()
                }
                2 -> {
                    missingBaseData = nullableListOfStringAdapter.fromJson(reader)
                    // Mark missingBaseData as present
                    result = result and 0xfffffffb.toInt()
                }
                // countryCode has no default and no bit, so an absent country key leaves it null.
                3 -> countryCode = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // With both lists present, -1 and 0xfffffffd and 0xfffffffb gives 0xfffffff9. If only
        // missingConsent appeared, the mask stays 0xfffffffd and bit 2 stays set.
        return if (result == 0xfffffff9.toInt()) {
            // Invoke the primary constructor directly if all parameters are present
            AuthResponse(
                accessToken = accessToken ?: throw Util.missingProperty("accessToken", "access_token", reader),
                missingConsent = missingConsent,
                missingBaseData = missingBaseData,
                countryCode = countryCode)
        } else {
            // Reflectively invoke the synthetic constructor so absent parameters get their default values
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<AuthResponse> = this.constructorRef ?: AuthResponse::class.java
                .getDeclaredConstructor(String::class.java, List::class.java, List::class.java, String::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also {
                    this.constructorRef = it
                }

            // The arguments follow the declared signature: the four fields, then the mask, then
            // null for the marker slot.
            localConstructor.newInstance(
                accessToken ?: throw Util.missingProperty("accessToken", "access_token", reader),
                missingConsent,
                missingBaseData,
                countryCode,
                result,
                null)
        }
    }

    override fun toJson(writer: JsonWriter, value: AuthResponse?) {
        val value_ = value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("access_token")
        stringAdapter.toJson(writer, value_.accessToken)
        writer.name("missingConsent")
        nullableListOfStringAdapter.toJson(writer, value_.missingConsent)
        writer.name("missingBaseData")
        nullableListOfStringAdapter.toJson(writer, value_.missingBaseData)
        writer.name("country")
        nullableStringAdapter.toJson(writer, value_.countryCode)
        writer.endObject()
    }

    /**
     * 34 is the length of GeneratedJsonAdapter(AuthResponse): 21 + 12 + 1.
     */
    override fun toString(): String =
        buildString(34) { append("GeneratedJsonAdapter(").append("AuthResponse").append(')') }
}
