/*
 * Models a session response as immutable data classes: a top-level object with an id, an attendee
 * and a meeting, where the meeting holds a further object of media URLs. Each class implements the
 * matching SessionResponse interface and Parcelable. One value can therefore be read by Moshi,
 * passed between Android components as a Parcelable and used through the interface type. The @Json
 * names map capitalised keys such as "MeetingId" onto camel-case properties.
 */
package de.braletix.call.sdk.remote

import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize
import expert.remote.SessionResponse

@Keep
@Parcelize
@JsonClass(generateAdapter = true)
data class CallSdkSessionResponse(
    @param:Json(name = "attendee") override val attendee: Attendee,
    @param:Json(name = "id") override val id: String,
    @param:Json(name = "meeting") override val meeting: Meeting
) : SessionResponse, Parcelable {

    @Keep
    @Parcelize
    @JsonClass(generateAdapter = true)
    data class Meeting(
        @param:Json(name = "ExternalMeetingId") override val externalMeetingId: String,
        @param:Json(name = "MediaPlacement") override val mediaPlacement: MediaPlacement,
        @param:Json(name = "MediaRegion") override val mediaRegion: String,
        @param:Json(name = "MeetingId") override val meetingId: String
    ): SessionResponse.Meeting, Parcelable {

        @Keep
        @Parcelize
        @JsonClass(generateAdapter = true)
        data class MediaPlacement(
            @param:Json(name = "AudioFallbackUrl") override val audioFallbackUrl: String,
            @param:Json(name = "AudioHostUrl") override val audioHostUrl: String,
            @param:Json(name = "ScreenDataUrl") override val screenDataUrl: String,
            @param:Json(name = "ScreenSharingUrl") override val screenSharingUrl: String,
            @param:Json(name = "ScreenViewingUrl") override val screenViewingUrl: String,
            @param:Json(name = "SignalingUrl") override val signalingUrl: String,
            @param:Json(name = "TurnControlUrl") override val turnControlUrl: String
        ): SessionResponse.Meeting.MediaPlacement, Parcelable

    }
    /**
     * Attendee keys are capitalised like the meeting keys, while the top-level keys are lowercase.
     * All fields are non-null, so a JSON null or a missing key fails parsing.
     */
    @Keep
    @Parcelize
    @JsonClass(generateAdapter = true)
    data class Attendee(
        @param:Json(name = "AttendeeId") override val attendeeId: String,
        @param:Json(name = "ExternalUserId") override val externalUserId: String,
        @param:Json(name = "JoinToken") override val joinToken: String,
    ): SessionResponse.Attendee, Parcelable
}
