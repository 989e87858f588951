/*
 * Converts UserBaseDataUpdate to and from JSON objects. Reading matches keys against a fixed
 * option list and records in a bit mask which fields appeared. It then builds the object with the
 * plain constructor or with Kotlin's reflective default-argument constructor, which is cached.
 * Writing names all seven fields in a fixed order.
 */
package de.braletix.app.data.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class UserBaseDataUpdateJsonAdapter(moshi: Moshi) : JsonAdapter<UserBaseDataUpdate>() {
    /**
     * The index order must match the when branches in fromJson: position 0 is gender and position
     * 6 is city.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("gender", "firstName", "lastName", "street", "houseNumber", "zipCode", "city")

    /**
     * All seven fields share one adapter because each is a nullable String.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "gender")

    /**
     * This is set on the first read that lacks a field and then reused, so later reads skip the
     * reflective lookup.
     */
    @Volatile
    private var constructorRef: Constructor<UserBaseDataUpdate>? = null

    override fun fromJson(reader: JsonReader): UserBaseDataUpdate? {
        var gender: String? = null
        var firstName: String? = null
        var lastName: String? = null
        var street: String? = null
        var houseNumber: String? = null
        var zipCode: String? = null
        var city: String? = null
        // All bits start set, and reading a field clears its own bit, from bit 0 for gender to bit
        // 6 for city. A repeated key overwrites the earlier value.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    gender = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    firstName = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    lastName = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    street = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    houseNumber = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and 16.inv()
                }
                5 -> {
                    zipCode = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and 32.inv()
                }
                6 -> {
                    city = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and 64.inv()
                }
                -1 -> {
                    // Unknown keys are dropped together with their values, so extra fields do not
                    // fail the read.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -128 means bits 0 to 6 were all cleared, so every field appeared. For example, with only
        // gender and city present the mask is -1 and not 1 and not 64, which is -66, so the else
        // branch runs.
        if (mask == -128) {
            return UserBaseDataUpdate(gender, firstName, lastName, street, houseNumber, zipCode, city)
        } else {
            // In Kotlin's synthetic default constructor, each set mask bit makes that parameter
            // take its declared default, here null.
            val localConstructor = this.constructorRef ?: UserBaseDataUpdate::class.java.getDeclaredConstructor(
                String::class.javaObjectType,
                String::class.javaObjectType,
                String::class.javaObjectType,
                String::class.javaObjectType,
                String::class.javaObjectType,
                String::class.javaObjectType,
                String::class.javaObjectType,
                Int::class.javaPrimitiveType,
                DefaultConstructorMarker::class.java
            ).also {
                this.constructorRef = it
            }
            return localConstructor.newInstance(gender, firstName, lastName, street, houseNumber, zipCode, city, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: UserBaseDataUpdate?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Whether a null field's name and value appear in the output depends on the writer's
        // serializeNulls setting.
        writer.beginObject()
        writer.name("gender")
        this.nullableStringAdapter.toJson(writer, value_.gender)
        writer.name("firstName")
        this.nullableStringAdapter.toJson(writer, value_.firstName)
        writer.name("lastName")
        this.nullableStringAdapter.toJson(writer, value_.lastName)
        writer.name("street")
        this.nullableStringAdapter.toJson(writer, value_.street)
        writer.name("houseNumber")
        this.nullableStringAdapter.toJson(writer, value_.houseNumber)
        writer.name("zipCode")
        this.nullableStringAdapter.toJson(writer, value_.zipCode)
        writer.name("city")
        this.nullableStringAdapter.toJson(writer, value_.city)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity of 40 equals the result's length: a 21-character prefix, the 18-character
        // type name and one parenthesis.
        return StringBuilder(40).append("GeneratedJsonAdapter(").append("UserBaseDataUpdate").append(')').toString()
    }
}
