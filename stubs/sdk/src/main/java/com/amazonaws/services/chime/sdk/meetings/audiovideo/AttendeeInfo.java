// Stand-in for the vendor video-call SDK (no registry serves it): stubs/call-sdk, README "Stand-ins".
package com.amazonaws.services.chime.sdk.meetings.audiovideo;

/** An attendee of a meeting, as realtime events name it. */
public final class AttendeeInfo {
    private final String attendeeId;

    public AttendeeInfo(String attendeeId) {
        this.attendeeId = attendeeId;
    }

    public String getAttendeeId() {
        return attendeeId;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof AttendeeInfo && ((AttendeeInfo) other).attendeeId.equals(attendeeId);
    }

    @Override
    public int hashCode() {
        return attendeeId.hashCode();
    }
}
