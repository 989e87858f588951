// Stand-in for the vendor video-call SDK (no registry serves it): stubs/call-sdk, README "Stand-ins".
package com.amazonaws.services.chime.sdk.meetings.audiovideo.video;

public enum VideoPauseState {
    Unpaused,
    PausedByUserRequest,
    PausedForPoorConnection
}
