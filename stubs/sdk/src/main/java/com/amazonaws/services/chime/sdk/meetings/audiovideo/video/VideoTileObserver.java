// Stand-in for the vendor video-call SDK (no registry serves it): stubs/call-sdk, README "Stand-ins".
package com.amazonaws.services.chime.sdk.meetings.audiovideo.video;

/** Told when a video tile comes, goes, pauses, resumes or changes size. */
public interface VideoTileObserver {
    void onVideoTileAdded(VideoTileState tileState);

    void onVideoTileRemoved(VideoTileState tileState);

    void onVideoTilePaused(VideoTileState tileState);

    void onVideoTileResumed(VideoTileState tileState);

    void onVideoTileSizeChanged(VideoTileState tileState);
}
