/*
 * Reads and writes the consents object, whose only field, companyAgreement, is handled by the
 * CompanyAgreement adapter obtained from Moshi. Unknown keys are skipped, and the agreement must
 * be present and non-null or reading fails.
 */
package de.braletix.app.data.auth.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CompanyRegistration_ConsentsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CompanyRegistration.Consents>() {
    private val options: JsonReader.Options = JsonReader.Options.of("companyAgreement")
    private val companyAgreementAdapter: JsonAdapter<CompanyRegistration.Consents.CompanyAgreement> =
        moshi.adapter(
            CompanyRegistration.Consents.CompanyAgreement::class.java,
            emptySet(), "companyAgreement"
        )

    override fun fromJson(reader: JsonReader): CompanyRegistration.Consents {
        reader.beginObject()

        var companyAgreement: CompanyRegistration.Consents.CompanyAgreement? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit null throws at once, while an absent key is caught only after the
                // object closes; a repeated key keeps the last value.
                0 -> companyAgreement =
                    companyAgreementAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "companyAgreement",
                        "companyAgreement", reader
                    )
            }
        }
        reader.endObject()
        // The missing-property check runs after endObject, so the whole object has been consumed
        // before this error is thrown.
        return CompanyRegistration.Consents(
            companyAgreement = companyAgreement ?: throw Util.missingProperty(
                "companyAgreement",
                "companyAgreement", reader
            )
        )
    }

    /**
     * Null is rejected rather than written as JSON null, matching fromJson, which never returns
     * null; a caller that needs null support wraps the adapter with nullSafe.
     */
    override fun toJson(writer: JsonWriter, value: CompanyRegistration.Consents?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("companyAgreement")
        companyAgreementAdapter.toJson(writer, value.companyAgreement)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(${"CompanyRegistration.Consents"})"
    }
}
