/*
 * Models the JSON body of the notification list. A required notificationCenter object holds a list
 * of notifications. Each entry has a required id, read state, creation time, title and overview
 * image, and an optional icon, target and details.
 */
package de.braletix.app.data.notification.model

import androidx.annotation.Keep

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class GetNotificationList(
    @Json(name = "notificationCenter") val notificationCenter: NotificationCenter
) {
    @JsonClass(generateAdapter = true)
    @Keep
    data class NotificationCenter(
        @Json(name = "notifications") val notifications: List<Notification>
    ) {
        /**
         * The key target fills targetUrl, and createdAt stays the raw string from the payload.
         */
        @JsonClass(generateAdapter = true)
        @Keep
        data class Notification(
            @Json(name = "id") val id: String,
            @Json(name = "isUnread") val isUnread: Boolean,
            @Json(name = "createdAt") val createdAt: String,
            @Json(name = "title") val title: String,
            @Json(name = "overviewImage") val overviewImage: String,
            @Json(name = "overviewIcon") val overviewIcon: String?,
            @Json(name = "target") val targetUrl: String?,
            @Json(name = "details") val details: Details?
        ) {
            @JsonClass(generateAdapter = true)
            @Keep
            data class Details(
                @Json(name = "subtitle") val subtitle: String?
            )
        }
    }
}
