/*
 * Holds an auth response: an access token, optional lists of missing consents and missing base
 * data, and a nullable country code.
 */
package de.braletix.app.data.auth.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class AuthResponse(
    @Json(name = "access_token") val accessToken: String,
    @Json(name = "missingConsent") val missingConsent: List<String>? = null,
    @Json(name = "missingBaseData") val missingBaseData: List<String>? = null,
    @Json(name = "country") val countryCode: String?
) {

    /**
     * Null and empty lists both count as no missing consent.
     */
    fun hasMissingConsent() : Boolean {
        return missingConsent?.isNotEmpty() ?: false
    }
}
