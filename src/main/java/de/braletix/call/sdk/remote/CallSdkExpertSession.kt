/*
 * Holds an expert session that is read from and written to JSON with Moshi and passed between
 * Android components as a Parcelable.
 */
package de.braletix.call.sdk.remote

import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import expert.remote.ExpertSession
import app.imaging.ImageSource
import kotlinx.parcelize.Parcelize
import text.CallSdkText

/**
 * The five Json-named strings form the JSON shape. The transient image and title are never read or
 * written by the adapter, so a decoded session always carries ExpertSession's default image and
 * title.
 */
@JsonClass(generateAdapter = true)
@Keep
@Parcelize
data class CallSdkExpertSession(
    @Json(name = "customerId") override val customerId: String,
    @Json(name = "expertId") override val expertId: String,
    @Json(name = "id") override val id: String,
    @Json(name = "inquiryId") override val inquiryId: String,
    @Json(name = "state") override val state: String,
    @Transient
    override val image: ImageSource = ExpertSession.defaultImage(),
    @Transient
    override val title: CallSdkText = ExpertSession.defaultTitle()
) : ExpertSession, Parcelable
