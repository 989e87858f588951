// Stand-in for the vendor video-call SDK (no registry serves it): stubs/call-sdk, README "Stand-ins".
package com.amazonaws.services.chime.sdk.meetings.session;

public final class MeetingSessionStatus {
    private final MeetingSessionStatusCode statusCode;

    public MeetingSessionStatus(MeetingSessionStatusCode statusCode) {
        this.statusCode = statusCode;
    }

    public MeetingSessionStatusCode getStatusCode() {
        return statusCode;
    }

    @Override
    public String toString() {
        return "MeetingSessionStatus(statusCode=" + statusCode + ")";
    }
}
