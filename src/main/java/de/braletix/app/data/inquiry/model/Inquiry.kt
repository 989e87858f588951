/*
 * A JSON model of an inquiry in which id is the only required field, while appointmentWish and
 * subject may be absent or null.
 */
package de.braletix.app.data.inquiry.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class Inquiry(
    @Json(name = "appointmentWish") val appointmentWish: AppointmentWish?,
    @Json(name = "id") val id: String,
    @Json(name = "subject") val subject: String?
)
