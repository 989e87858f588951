/*
 * Holds the single required "status" string of a response, with a generated Moshi adapter.
 */
package de.braletix.app.data.network.interceptor

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class DorsaTroResponse(
    @Json(name = "status")
    val status: String,
)
