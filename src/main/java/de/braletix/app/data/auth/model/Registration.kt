/*
 * Carries sign-up data as a Moshi-mapped object with eight required fields, including a nested
 * Address and Consent, plus a nullable claimId and hasPurchased. Two properties use different JSON
 * keys: address is "primaryAddress" and claimId is "claimCode".
 */
package de.braletix.app.data.auth.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import de.braletix.app.data.common.Consent

@Keep
@JsonClass(generateAdapter = true)
data class Registration(
    @Json(name = "email") val email: String,
    @Json(name = "firstName") val firstName: String,
    @Json(name = "lastName") val lastName: String,
    @Json(name = "gender") val gender: String,
    @Json(name = "userType") val userType: String,
    @Json(name = "primaryAddress") val address: Address,
    @Json(name = "consent") val consent: Consent,
    @Json(name = "password") val password: String,
    @Json(name = "claimCode") val claimId: String?,
    @Json(name = "hasPurchased") var hasPurchased: Boolean?
)
