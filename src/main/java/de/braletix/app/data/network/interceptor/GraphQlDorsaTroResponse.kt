/*
 * Models a response whose "processingStatus" maps the JSON strings "processed" and "notProcessed"
 * to enum values. It defaults to NOT_PROCESSED when the field is absent.
 */
package de.braletix.app.data.network.interceptor

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class GraphQlDorsaTroResponse(
    @Json(name = "processingStatus")
    val processingStatus: ProcessingStatus = ProcessingStatus.NOT_PROCESSED,
) {
    @Keep
    enum class ProcessingStatus {
        @Json(name = "processed")
        PROCESSED,

        @Json(name = "notProcessed")
        NOT_PROCESSED,
    }
}
