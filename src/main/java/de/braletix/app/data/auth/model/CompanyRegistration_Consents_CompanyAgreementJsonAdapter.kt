/*
 * Reads and writes the agreement record with two required string fields, acceptedAt and version,
 * both passed through one String adapter from Moshi. Both strings are kept exactly as given, with
 * no date or version format checked here. Unknown keys are skipped, and an explicit null or a
 * missing key for either field makes reading fail.
 */
package de.braletix.app.data.auth.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CompanyRegistration_Consents_CompanyAgreementJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CompanyRegistration.Consents.CompanyAgreement>() {
    private val options: JsonReader.Options = JsonReader.Options.of("acceptedAt", "version")
    /**
     * One adapter serves both fields because both are non-null strings.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "acceptedAt")

    override fun fromJson(reader: JsonReader): CompanyRegistration.Consents.CompanyAgreement {
        reader.beginObject()

        var acceptedAt: String? = null
        var version: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // Indices 0 and 1 follow the order of options, so swapping the names there would
                // swap which local each value lands in.
                0 -> acceptedAt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "acceptedAt", "acceptedAt",
                    reader
                )
                1 -> version = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "version", "version",
                    reader
                )
            }
        }
        reader.endObject()
        // Missing-property errors are raised only after endObject, so the reader has consumed the
        // whole object before failing.
        return CompanyRegistration.Consents.CompanyAgreement(
            acceptedAt = acceptedAt ?: throw Util.missingProperty(
                "acceptedAt", "acceptedAt",
                reader
            ),
            version = version ?: throw Util.missingProperty("version", "version", reader)
        )
    }

    /**
     * Null is refused instead of being written as JSON null, since fromJson could not read it back
     * into this type.
     */
    override fun toJson(writer: JsonWriter, value: CompanyRegistration.Consents.CompanyAgreement?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("acceptedAt")
        stringAdapter.toJson(writer, value.acceptedAt)
        writer.name("version")
        stringAdapter.toJson(writer, value.version)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(${"CompanyRegistration.Consents.CompanyAgreement"})"
    }
}
