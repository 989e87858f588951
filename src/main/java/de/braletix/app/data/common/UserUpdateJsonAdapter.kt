/*
 * Reads and writes UserUpdate as a JSON object whose consent value is handled by the Consent
 * adapter. Only claimCode has a default, so only claimCode gets a mask bit. Consent is always
 * passed explicitly, as null when it is absent.
 */
package de.braletix.app.data.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class UserUpdateJsonAdapter(moshi: Moshi) : JsonAdapter<UserUpdate>() {
    private val options: JsonReader.Options = JsonReader.Options.of("claimCode", "consent")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "claimCode")

    private val nullableConsentAdapter: JsonAdapter<Consent?> = moshi.adapter(Consent::class.java, emptySet(), "consent")

    @Volatile
    private var constructorRef: Constructor<UserUpdate>? = null

    override fun fromJson(reader: JsonReader): UserUpdate? {
        var claimCode: String? = null
        var consent: Consent? = null
        // Only bit 0 is used, and it is cleared when claimCode is read.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    claimCode = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    // There is no mask bit here because consent is a required constructor
                    // parameter, so a missing key passes null.
                    consent = this.nullableConsentAdapter.fromJson(reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -2 is -1 with bit 0 cleared, meaning claimCode was present. For example, a body holding
        // only consent leaves the mask at -1 and goes to the reflective constructor, which fills
        // claimCode with its null default.
        if (mask == -2) {
            return UserUpdate(claimCode, consent)
        } else {
            val localConstructor = this.constructorRef ?: UserUpdate::class.java.getDeclaredConstructor(
                String::class.javaObjectType,
                Consent::class.javaObjectType,
                Int::class.javaPrimitiveType,
                DefaultConstructorMarker::class.java
            ).also {
                this.constructorRef = it
            }
            return localConstructor.newInstance(claimCode, consent, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: UserUpdate?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("claimCode")
        this.nullableStringAdapter.toJson(writer, value_.claimCode)
        writer.name("consent")
        this.nullableConsentAdapter.toJson(writer, value_.consent)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity of 32 equals the 21-character prefix, the 10-character type name and the
        // closing parenthesis.
        return StringBuilder(32).append("GeneratedJsonAdapter(").append("UserUpdate").append(')').toString()
    }
}
