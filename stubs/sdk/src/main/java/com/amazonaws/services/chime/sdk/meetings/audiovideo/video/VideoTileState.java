// Stand-in for the vendor video-call SDK (no registry serves it): stubs/call-sdk, README "Stand-ins".
package com.amazonaws.services.chime.sdk.meetings.audiovideo.video;

/** One attendee's video stream: the camera of an attendee, or a shared screen. */
public final class VideoTileState {
    /** The attendee id of a shared screen ends with this. */
    private static final String CONTENT_SUFFIX = "#content";
    private final int tileId;
    private final String attendeeId;
    private final int videoStreamContentWidth;
    private final int videoStreamContentHeight;
    private VideoPauseState pauseState;
    private final boolean isLocalTile;

    public VideoTileState(int tileId, String attendeeId, int videoStreamContentWidth, int videoStreamContentHeight,
                          VideoPauseState pauseState, boolean isLocalTile) {
        this.tileId = tileId;
        this.attendeeId = attendeeId;
        this.videoStreamContentWidth = videoStreamContentWidth;
        this.videoStreamContentHeight = videoStreamContentHeight;
        this.pauseState = pauseState;
        this.isLocalTile = isLocalTile;
    }

    public int getTileId() {
        return tileId;
    }

    public String getAttendeeId() {
        return attendeeId;
    }

    public int getVideoStreamContentWidth() {
        return videoStreamContentWidth;
    }

    public int getVideoStreamContentHeight() {
        return videoStreamContentHeight;
    }

    public VideoPauseState getPauseState() {
        return pauseState;
    }

    public void setPauseState(VideoPauseState pauseState) {
        this.pauseState = pauseState;
    }

    public boolean isLocalTile() {
        return isLocalTile;
    }

    public boolean isContent() {
        return attendeeId.endsWith(CONTENT_SUFFIX);
    }

    /**
     * Leaves out width and height, and with no equals, states with the same values are not equal;
     * the SDK's tile state is a data class whose text and equality cover them all.
     */
    @Override
    public String toString() {
        return "VideoTileState(tileId=" + tileId + ", attendeeId=" + attendeeId + ", pauseState=" + pauseState
                + ", isLocalTile=" + isLocalTile + ")";
    }
}
