/*
 * Holds a partial update of a user's personal and postal details; every field is an optional
 * string that defaults to null and maps to a JSON key of the same name.
 */
package de.braletix.app.data.common

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class UserBaseDataUpdate(
    @Json(name = "gender")
    val gender: String? = null,
    @Json(name = "firstName")
    val firstName: String? = null,
    @Json(name = "lastName")
    val lastName: String? = null,
    @Json(name = "street")
    val street: String? = null,
    @Json(name = "houseNumber")
    val houseNumber: String? = null,
    @Json(name = "zipCode")
    val zipCode: String? = null,
    @Json(name = "city")
    val city: String? = null
)
