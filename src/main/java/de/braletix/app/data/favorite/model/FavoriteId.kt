/*
 * Wraps one string stored under the JSON key addContentToPinboard, serialized through a generated
 * Moshi adapter.
 */
package de.braletix.app.data.favorite.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class FavoriteId(
    @Json(name = "addContentToPinboard") val value: String
)
