// Stand-in for the vendor video-call SDK (no registry serves it): stubs/call-sdk, README "Stand-ins".
package com.amazonaws.services.chime.sdk.meetings.audiovideo;

/** The volume level of one attendee. */
public final class VolumeUpdate {
    private final AttendeeInfo attendeeInfo;

    public VolumeUpdate(AttendeeInfo attendeeInfo) {
        this.attendeeInfo = attendeeInfo;
    }

    public AttendeeInfo getAttendeeInfo() {
        return attendeeInfo;
    }
}
