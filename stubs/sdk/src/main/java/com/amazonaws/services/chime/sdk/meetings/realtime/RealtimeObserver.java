// Stand-in for the vendor video-call SDK (no registry serves it): stubs/call-sdk, README "Stand-ins".
package com.amazonaws.services.chime.sdk.meetings.realtime;

import com.amazonaws.services.chime.sdk.meetings.audiovideo.AttendeeInfo;
import com.amazonaws.services.chime.sdk.meetings.audiovideo.SignalUpdate;
import com.amazonaws.services.chime.sdk.meetings.audiovideo.VolumeUpdate;

/** Told when attendees join, leave, drop, mute or unmute, and of volume and signal changes. */
public interface RealtimeObserver {
    void onAttendeesJoined(AttendeeInfo[] attendeeInfo);

    void onAttendeesLeft(AttendeeInfo[] attendeeInfo);

    void onAttendeesDropped(AttendeeInfo[] attendeeInfo);

    void onAttendeesMuted(AttendeeInfo[] attendeeInfo);

    void onAttendeesUnmuted(AttendeeInfo[] attendeeInfo);

    void onVolumeChanged(VolumeUpdate[] volumeUpdates);

    void onSignalStrengthChanged(SignalUpdate[] signalUpdates);
}
