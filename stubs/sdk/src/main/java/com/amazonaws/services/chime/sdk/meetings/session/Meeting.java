// Stand-in for the vendor video-call SDK (no registry serves it): stubs/call-sdk, README "Stand-ins".
package com.amazonaws.services.chime.sdk.meetings.session;

/**
 * Lacks value equality, unlike the Chime SDK's Meeting, a data class comparing its fields.
 */
public final class Meeting {
    private final String externalMeetingId;
    private final MediaPlacement mediaPlacement;
    private final String mediaRegion;
    private final String meetingId;

    public Meeting(String externalMeetingId, MediaPlacement mediaPlacement, String mediaRegion, String meetingId) {
        this.externalMeetingId = externalMeetingId;
        this.mediaPlacement = mediaPlacement;
        this.mediaRegion = mediaRegion;
        this.meetingId = meetingId;
    }

    public String getExternalMeetingId() {
        return externalMeetingId;
    }

    public MediaPlacement getMediaPlacement() {
        return mediaPlacement;
    }

    public String getMediaRegion() {
        return mediaRegion;
    }

    public String getMeetingId() {
        return meetingId;
    }
}
