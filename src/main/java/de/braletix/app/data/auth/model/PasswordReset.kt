/*
 * Holds a single email field, which Moshi maps to the JSON key "email".
 */
package de.braletix.app.data.auth.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class PasswordReset(
    @Json(name = "email") val email: String
)
