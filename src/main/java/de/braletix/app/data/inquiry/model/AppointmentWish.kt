/*
 * A JSON model for a wish that holds an optional start date string, which stays null when the key
 * is missing or null.
 */
package de.braletix.app.data.inquiry.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class AppointmentWish(@Json(name = "startDate") val startDate: String?)
