/*
 * Models the JSON body for a single notification as nested Moshi data classes: the top level wraps
 * a required notification object, whose details block may be absent, and some JSON keys map to
 * differently named properties.
 */
package de.braletix.app.data.notification.model

import androidx.annotation.Keep

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import de.braletix.app.data.common.Button

@JsonClass(generateAdapter = true)
@Keep
data class GetNotification(
    @Json(name = "notification") val notification: Notification,
) {
    @JsonClass(generateAdapter = true)
    @Keep
    data class Notification(
        @Json(name = "isUnread") val isUnread: Boolean,
        @Json(name = "title") val title: String,
        @Json(name = "details") val details: Details?
    ) {
        /**
         * The key link fills button and image fills imageUrl; within details only content is
         * required.
         */
        @JsonClass(generateAdapter = true)
        @Keep
        data class Details(
            @Json(name = "image") val imageUrl: String?,
            @Json(name = "subtitle") val subtitle: String?,
            @Json(name = "content") val content: String,
            @Json(name = "link") val button: Button?
        )
    }
}
