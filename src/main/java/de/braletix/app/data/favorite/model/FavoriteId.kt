package de.braletix.app.data.favorite.model

import androidx.annotation.Keep
import cg.Json
import cg.JsonClass

/**
 * The key addContentToPinboard must match the payload exactly to fill value.
 */
@Keep
@JsonClass(generateAdapter = true)
data class FavoriteId(
    @Json(name = "addContentToPinboard") val value: String
)
