/*
 * Holds a title and url that ButtonJsonAdapter reads as required, non-null strings.
 */
package de.braletix.app.data.common

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class Button(
    @Json(name = "title")
    val title: String,
    @Json(name = "url")
    val url: String
)
