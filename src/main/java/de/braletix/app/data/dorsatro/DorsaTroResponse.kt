/*
 * Holds a single required status string, read and written through DorsaTroResponseJsonAdapter.
 */
package de.braletix.app.data.dorsatro

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class DorsaTroResponse(
    @Json(name = "status") val status: String
)
