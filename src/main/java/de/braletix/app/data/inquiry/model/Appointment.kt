/*
 * An appointment record whose status enum maps JSON names to constants; threadId is private, so
 * only this class can read it.
 */
package de.braletix.app.data.inquiry.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

data class Appointment(
    val inquiryId: String,
    private val threadId: String,
    val subject: String,
    val date: String,
    val status: AppointmentStatus
) {
    @Keep
    enum class AppointmentStatus { @Json(name = "requested") REQUESTED, @Json(name = "confirmed") CONFIRMED, UNKNOWN }
}
