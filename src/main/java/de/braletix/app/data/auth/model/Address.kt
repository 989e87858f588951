/*
 * Holds a postal address as five required strings, which Moshi maps to JSON keys of the same names
 * through a generated adapter.
 */
package de.braletix.app.data.auth.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class Address(
    @Json(name = "street") val street: String,
    @Json(name = "houseNumber") val houseNumber: String,
    @Json(name = "zipCode") val zipCode: String,
    @Json(name = "city") val city: String,
    @Json(name = "country") val country: String
)
