/*
 * Holds a chip's required title and optional icon URL, read from the JSON keys title and icon.
 */
package de.braletix.app.data.common

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class ContentChip(
        @Json(name = "icon")
        val iconUrl: String?,
        @Json(name = "title")
        val title: String,
)
