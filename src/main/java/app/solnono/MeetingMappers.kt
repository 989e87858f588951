/*
 * Maps the app's SessionResponse to Amazon Chime SDK meeting types and to the call SDK's own
 * response type. createMeetingSession chains the field mappers: the meeting with its media
 * placement becomes the create-meeting response, and the attendee becomes the create-attendee
 * response. Both go into a session configuration, and a DefaultMeetingSession is built from it
 * with a tagged logger.
 */
package app.solnono

import android.content.Context
import com.amazonaws.services.chime.sdk.meetings.session.Attendee
import com.amazonaws.services.chime.sdk.meetings.session.CreateAttendeeResponse
import com.amazonaws.services.chime.sdk.meetings.session.CreateMeetingResponse
import com.amazonaws.services.chime.sdk.meetings.session.DefaultMeetingSession
import com.amazonaws.services.chime.sdk.meetings.session.MediaPlacement
import com.amazonaws.services.chime.sdk.meetings.session.Meeting
import com.amazonaws.services.chime.sdk.meetings.session.MeetingSessionConfiguration
import de.braletix.call.sdk.remote.CallSdkSessionResponse
import expert.remote.SessionResponse
import logging.Logger
import logging.TaggedLogger

public object MeetingMappers {
    /**
     * Arguments follow the Chime Attendee constructor order: attendee id, external user id, join
     * token.
     */
    public fun toAttendee(attendee: SessionResponse.Attendee): Attendee =
        Attendee(
            attendee.attendeeId,
            attendee.externalUserId,
            attendee.joinToken,
        )

    /**
     * Only four of the source's URLs are passed on here; the screen data, sharing and viewing URLs
     * are read only in toSessionResponse.
     */
    public fun toMediaPlacement(placement: SessionResponse.Meeting.MediaPlacement): MediaPlacement =
        MediaPlacement(
            placement.audioFallbackUrl,
            placement.audioHostUrl,
            placement.signalingUrl,
            placement.turnControlUrl,
        )

    public fun toMeeting(meeting: SessionResponse.Meeting): Meeting =
        Meeting(
            meeting.externalMeetingId,
            toMediaPlacement(meeting.mediaPlacement),
            meeting.mediaRegion,
            meeting.meetingId,
        )

    public fun createMeetingSession(
        sessionResponse: SessionResponse,
        context: Context,
        logger: Logger,
    ): DefaultMeetingSession {
        val configuration = MeetingSessionConfiguration(
            CreateMeetingResponse(
                toMeeting(sessionResponse.meeting)
            ),
            CreateAttendeeResponse(
                toAttendee(sessionResponse.attendee)
            ),
            // URLs are used unchanged
            { url -> url },
        )

        // The application context is passed instead of the given one, so the session keeps no
        // reference to an activity.
        return DefaultMeetingSession(
            configuration,
            TaggedLogger(logger),
            context.applicationContext,
        )
    }

    /**
     * A CallSdkSessionResponse is returned as is. Any other implementation is copied field by
     * field into the call SDK classes, including all seven media placement URLs, so CallBundles
     * always stores the call SDK type.
     */
    public fun toSessionResponse(session: SessionResponse): CallSdkSessionResponse =
        when (session) {
            is CallSdkSessionResponse -> session
            else -> CallSdkSessionResponse(
                CallSdkSessionResponse.Attendee(
                    session.attendee.attendeeId,
                    session.attendee.externalUserId,
                    session.attendee.joinToken,
                ),
                session.id,
                CallSdkSessionResponse.Meeting(
                    session.meeting.externalMeetingId,
                    CallSdkSessionResponse.Meeting.MediaPlacement(
                        session.meeting.mediaPlacement.audioFallbackUrl,
                        session.meeting.mediaPlacement.audioHostUrl,
                        session.meeting.mediaPlacement.screenDataUrl,
                        session.meeting.mediaPlacement.screenSharingUrl,
                        session.meeting.mediaPlacement.screenViewingUrl,
                        session.meeting.mediaPlacement.signalingUrl,
                        session.meeting.mediaPlacement.turnControlUrl
                    ),
                    session.meeting.mediaRegion,
                    session.meeting.meetingId
                )
            )
        }
}
