// Stand-in for the vendor video-call SDK (no registry serves it): stubs/call-sdk, README "Stand-ins".
package com.amazonaws.services.chime.sdk.meetings.audiovideo;

/** The signal strength of one attendee. */
public final class SignalUpdate {
    private final AttendeeInfo attendeeInfo;

    public SignalUpdate(AttendeeInfo attendeeInfo) {
        this.attendeeInfo = attendeeInfo;
    }

    public AttendeeInfo getAttendeeInfo() {
        return attendeeInfo;
    }
}
