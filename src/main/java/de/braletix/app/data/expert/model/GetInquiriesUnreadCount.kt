/*
 * Models a response whose optional list of inquiries each carries a thread with an unread message
 * count; the list may be absent or null, but each thread and its count are required.
 */
package de.braletix.app.data.expert.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class GetInquiriesUnreadCount(
    @Json(name = "inquiries")
    val inquiries: List<Inquiry>?
) {
    @Keep
    @JsonClass(generateAdapter = true)
    data class Inquiry(
      @Json(name = "thread")
      val thread: Thread
    ) {
        @Keep
        @JsonClass(generateAdapter = true)
        data class Thread(
          @Json(name = "unreadMessageCount")
          val unreadMessageCount: Int
        )
    }
}
