/*
 * Moshi model whose single value field maps to the sendContentFeedback JSON key.
 */
package de.braletix.app.data.feedback.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class ContentFeedbackId(
    @Json(name = "sendContentFeedback") val value: String,
)
