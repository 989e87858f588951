/*
 * Moshi model for a content rating; the JSON keys contentId and rating map to these fields through
 * a generated adapter.
 */
package de.braletix.app.data.feedback.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import de.braletix.app.data.graphql.type.Verdict

@JsonClass(generateAdapter = true)
@Keep
data class ContentFeedbackData(
    @Json(name = "contentId") val contentId: String,
    @Json(name = "rating") val rating: Verdict,
)
