// Stand-in for the vendor video-call SDK (no registry serves it): stubs/call-sdk, README "Stand-ins".
package com.amazonaws.services.chime.sdk.meetings.audiovideo;

import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.VideoRenderView;
import com.amazonaws.services.chime.sdk.meetings.device.MediaDevice;
import com.amazonaws.services.chime.sdk.meetings.realtime.RealtimeObserver;
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.VideoTileObserver;

import java.util.List;

/**
 * Starts and stops a session's audio and video, shows its video tiles in views, mutes the local
 * microphone and picks the audio device.
 */
public interface AudioVideoFacade {
    void start();

    void stop();

    void startLocalVideo();

    void stopLocalVideo();

    void startRemoteVideo();

    void stopRemoteVideo();

    void pauseVideoTile(int tileId);

    void resumeVideoTile(int tileId);

    void bindVideoView(VideoRenderView videoView, int tileId);

    void unbindVideoView(int tileId);

    void addAudioVideoObserver(AudioVideoObserver observer);

    void removeAudioVideoObserver(AudioVideoObserver observer);

    void addVideoTileObserver(VideoTileObserver observer);

    void removeVideoTileObserver(VideoTileObserver observer);

    void addRealtimeObserver(RealtimeObserver observer);

    void removeRealtimeObserver(RealtimeObserver observer);

    /** False when the session has not started. */
    boolean realtimeLocalMute();

    boolean realtimeLocalUnmute();

    List<MediaDevice> listAudioDevices();

    void chooseAudioDevice(MediaDevice mediaDevice);
}
