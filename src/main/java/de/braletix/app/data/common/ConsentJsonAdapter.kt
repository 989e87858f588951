/*
 * Reads and writes a Consent as a JSON object holding four optional string consents and a nested
 * opt-ins object, passing each value to an adapter obtained from the Moshi instance. fromJson
 * scans the object's keys once and keeps each recognized value. For each of the four string fields
 * it also clears a bit in mask0 to record that the JSON supplied it. If all four were supplied, it
 * calls the constructor directly. Otherwise it invokes Consent's default-argument constructor by
 * reflection with the mask, so unsupplied fields take their defaults; that constructor is looked
 * up once and cached in constructorRef.
 */
package de.braletix.app.data.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("Unused")
class ConsentJsonAdapter(
        moshi: Moshi,
) : JsonAdapter<Consent>() {

    /**
     * The order of these names fixes the index selectName returns, so each branch in fromJson must
     * keep matching its position here.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "termsAndConditionsShop", "termsAndConditionsApp", "dataPrivacyStatement",
            "termsOfUseCallAndOrder", "additionalOptIns"
    )
    /**
     * One nullable adapter serves all four string fields.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "termsAndConditionsShop")
    private val nullableAdditionalOptInsAdapter: JsonAdapter<Consent.AdditionalOptIns?> =
            moshi.adapter(Consent.AdditionalOptIns::class.java, emptySet(), "additionalOptIns")

    override fun toString(): String = "GeneratedJsonAdapter(Consent)"

    override fun fromJson(reader: JsonReader): Consent {
        reader.beginObject()
        // Starts with every bit set; bit n is cleared when the field at options index n is read,
        // for n from 0 to 3, so a bit still set means that field was absent.
        var mask0 = -1
        var termsAndConditionsShop: String? = null
        var termsAndConditionsApp: String? = null
        var dataPrivacyStatement: String? = null
        var termsOfUseCallAndOrder: String? = null
        var additionalOptIns: Consent.AdditionalOptIns? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys not in options are skipped together with their value, however nested,
                    // so unknown fields never fail the parse.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null is accepted and still clears the bit below, so it
                    // replaces the default with null rather than falling back to it.
                    termsAndConditionsShop = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    termsAndConditionsApp = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    dataPrivacyStatement = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    termsOfUseCallAndOrder = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    additionalOptIns = nullableAdditionalOptInsAdapter.fromJson(reader)
                    // No default value, so no mask bit is cleared
                }
            }
        }
        reader.endObject()
        // Example: if only termsAndConditionsShop is present, mask0 is 0xfffffffe, which fails
        // this test and takes the reflective path with bits 1 to 3 still set.
        if (mask0 == 0xfffffff0.toInt()) {
            // All parameters with defaults were set, call the constructor directly
            return Consent(
                    termsAndConditionsShop = termsAndConditionsShop,
                    termsAndConditionsApp = termsAndConditionsApp,
                    dataPrivacyStatement = dataPrivacyStatement,
                    termsOfUseCallAndOrder = termsOfUseCallAndOrder,
                    additionalOptIns = additionalOptIns
            )
        } else {
            // The trailing Int and marker parameters match Kotlin's signature for a constructor
            // that applies default arguments; it is resolved by reflection on first need and
            // reused afterwards.
            @Suppress("DIFFERENT_NAMES_FOR_THE_SAME_PARAMETER_IN_SUPERTYPES")
            val localConstructor: Constructor<Consent> = this.constructorRef ?:
                    Consent::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                            String::class.java, String::class.java,
                            Consent.AdditionalOptIns::class.java, Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER)
                            .also { this.constructorRef = it
                            }
            // mask0 tells the constructor to substitute defaults for parameters whose bits are
            // still set; the final null fills the marker slot.
            return localConstructor.newInstance(
                    termsAndConditionsShop,
                    termsAndConditionsApp,
                    dataPrivacyStatement,
                    termsOfUseCallAndOrder,
                    additionalOptIns,
                    mask0,
                    null
            )
        }
    }

    /**
     * Volatile so a constructor cached by one thread is visible to others; two threads may each
     * look it up before either stores it.
     */
    @Volatile
    private var constructorRef: Constructor<Consent>? = null

    override fun toJson(writer: JsonWriter, value: Consent?) {
        // Rejects null instead of writing JSON null; callers that want null output must wrap the
        // adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All five keys are written in this fixed order; null values are handed to the writer,
        // which may drop them depending on its serializeNulls setting.
        writer.beginObject()
        writer.name("termsAndConditionsShop")
        nullableStringAdapter.toJson(writer, value.termsAndConditionsShop)
        writer.name("termsAndConditionsApp")
        nullableStringAdapter.toJson(writer, value.termsAndConditionsApp)
        writer.name("dataPrivacyStatement")
        nullableStringAdapter.toJson(writer, value.dataPrivacyStatement)
        writer.name("termsOfUseCallAndOrder")
        nullableStringAdapter.toJson(writer, value.termsOfUseCallAndOrder)
        writer.name("additionalOptIns")
        nullableAdditionalOptInsAdapter.toJson(writer, value.additionalOptIns)
        writer.endObject()
    }
}
