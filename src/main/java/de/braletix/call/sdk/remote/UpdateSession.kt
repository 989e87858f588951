/*
 * Holds the single status value sent to update a session, serialized as an object with one status
 * key.
 */
package de.braletix.call.sdk.remote

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class UpdateSession(

    @Json(name = "status")
    val status: Status
) {
    @Keep
    enum class Status {
        @Json(name = "accepted")
        ACCEPTED,
        @Json(name = "declined")
        DECLINED,
        @Json(name = "ended")
        ENDED
    }
}
