/*
 * Thread state payload whose only possible value, READ, maps to the JSON string "read".
 */
package de.braletix.app.data.thread.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class ThreadState(
    @Json(name = "state")
    val state: State
) {

    @Keep
    enum class State {
        @Json(name = "read")
        READ
    }
}
