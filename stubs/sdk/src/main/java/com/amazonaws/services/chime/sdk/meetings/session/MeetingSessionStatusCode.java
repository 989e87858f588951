// Stand-in for the vendor video-call SDK (no registry serves it): stubs/call-sdk, README "Stand-ins".
package com.amazonaws.services.chime.sdk.meetings.session;

public enum MeetingSessionStatusCode {
    OK,
    Left,
    AudioDisconnected
}
