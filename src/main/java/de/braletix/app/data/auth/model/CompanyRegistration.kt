/*
 * Describes the company registration body that Moshi reads and writes through generated adapters,
 * with the signed company agreement nested under consents. Phone number, sales tax id and bonus
 * card number default to null, so JSON may omit them, and @Keep stops code shrinking from removing
 * or renaming the classes these adapters build.
 */
package de.braletix.app.data.auth.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class CompanyRegistration(
    @Json(name = "address") val address: CompanyAddress,
    @Json(name = "consents") val consents: Consents,
    @Json(name = "name") val name: String,
    @Json(name = "phoneNumber") val phoneNumber: String? = null,
    @Json(name = "salesTaxId") val salesTaxId: String? = null,
    @Json(name = "trades") val trades: List<String>,
    @Json(name = "bonusCardNumber") val bonusCardNumber: String? = null
) {
    @JsonClass(generateAdapter = true)
    @Keep
    data class Consents(
        @Json(name = "companyAgreement") val companyAgreement: CompanyAgreement
    ) {
        @JsonClass(generateAdapter = true)
        @Keep
        data class CompanyAgreement(
            @Json(name = "acceptedAt") val acceptedAt: String,
            @Json(name = "version") val version: String
        )
    }
}
