/*
 * Holds a single name field, which Moshi maps to the JSON key "name".
 */
package de.braletix.app.data.auth.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class Craft(
    @Json(name = "name") val name: String
)
