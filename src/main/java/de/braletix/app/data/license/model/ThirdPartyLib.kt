/*
 * Moshi-readable record: name and license are required, year and owner may be null, and
 * licenseText has a default and can be reassigned.
 */
package de.braletix.app.data.license.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class ThirdPartyLib(
    @Json(name = "name")
    val name: String,
    @Json(name = "year")
    val year: String?,
    @Json(name = "owner")
    val owner: String?,
    @Json(name = "license")
    val license: String,
    @Json(name = "licenseText")
    var licenseText: String = ""
)
