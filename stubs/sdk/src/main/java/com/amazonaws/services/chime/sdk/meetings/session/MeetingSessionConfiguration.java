// Stand-in for the vendor video-call SDK (no registry serves it): stubs/call-sdk, README "Stand-ins".
package com.amazonaws.services.chime.sdk.meetings.session;

/** The meeting and attendee a session joins, with its media URLs already rewritten. */
public final class MeetingSessionConfiguration {
    private final String meetingId;
    private final String attendeeId;
    private final String joinToken;
    private final String signalingUrl;

    public MeetingSessionConfiguration(CreateMeetingResponse meeting, CreateAttendeeResponse attendee, URLRewriter urlRewriter) {
        this.meetingId = meeting.getMeeting().getMeetingId();
        this.attendeeId = attendee.getAttendee().getAttendeeId();
        this.joinToken = attendee.getAttendee().getJoinToken();
        this.signalingUrl = urlRewriter.rewrite(meeting.getMeeting().getMediaPlacement().getSignalingUrl());
    }

    public String getMeetingId() {
        return meetingId;
    }

    public String getAttendeeId() {
        return attendeeId;
    }

    public String getJoinToken() {
        return joinToken;
    }

    public String getSignalingUrl() {
        return signalingUrl;
    }
}
