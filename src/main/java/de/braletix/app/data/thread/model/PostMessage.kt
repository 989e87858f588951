/*
 * Request body holding one message text, serialized under the JSON key "message" rather than
 * "content".
 */
package de.braletix.app.data.thread.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class PostMessage(
    @Json(name = "message")
    val content: String
)
