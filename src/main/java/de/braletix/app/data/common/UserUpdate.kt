/*
 * Holds a user update's claim code, which defaults to null, and a consent value that must always
 * be passed.
 */
package de.braletix.app.data.common

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class UserUpdate(
    @Json(name = "claimCode")
    val claimCode: String? = null,
    @Json(name = "consent")
    val consent: Consent?
)
