/*
 * Push message shapes that are read from and written to JSON through Moshi adapters, one per
 * annotated class. CallPushPayload wraps a nested Call object, InboxUpdatePushPayload has no
 * fields at all, and DefaultPushPayload holds four optional values whose JSON keys differ from
 * some property names, such as body for message and thumbnail for imageUrl.
 */
package de.braletix.app.data.push.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Push message payload data model
 */
sealed class PushPayload {

    /**
     * Payload model for the 'call' field
     */
    @JsonClass(generateAdapter = true)
    @Keep
    data class CallPushPayload(
        @Json(name = "call") val call: Call
    ) : PushPayload() {
        @JsonClass(generateAdapter = true)
        @Keep
        data class Call(
            @Json(name = "type") val type: String
        ) {
            /**
             * True only for an exact, case-sensitive match of type against call_start; any other
             * string, including an empty one, gives false.
             */
            val isCallStart: Boolean
                get() = type == CALL_START_TYPE

            private companion object {
                const val CALL_START_TYPE = "call_start"
            }
        }
    }

    /**
     * Payload for inbox update requests
     */
    @JsonClass(generateAdapter = true)
    @Keep
    class InboxUpdatePushPayload() : PushPayload()

    /**
     * Default payload item model
     */
    @JsonClass(generateAdapter = true)
    @Keep
    data class DefaultPushPayload(
        @Json(name = "title") val title: String?,
        @Json(name = "body") val message: String?,
        @Json(name = "target") val target: Target?,
        @Json(name = "thumbnail") val imageUrl: String?
    ) : PushPayload() {

        /**
         * url is non-nullable here, while the whole target may still be absent or null in the
         * parent payload.
         */
        @JsonClass(generateAdapter = true)
        @Keep
        data class Target(
            @Json(name = "url") val url: String
        )

    }
}
