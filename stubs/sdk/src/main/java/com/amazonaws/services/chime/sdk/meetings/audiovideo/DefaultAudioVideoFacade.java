// Stand-in for the vendor video-call SDK (no registry serves it): stubs/call-sdk, README "Stand-ins".
// It connects to no media server: the session starts at once, the local camera becomes a tile of
// 640x480, and remote tiles come only from other attendees, of whom the stand-in has none. Of the
// attendees only the local one joins; the phone has a handset and a built-in speaker.
package com.amazonaws.services.chime.sdk.meetings.audiovideo;

import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.VideoPauseState;
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.VideoRenderView;
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.VideoTileObserver;
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.VideoTileState;
import com.amazonaws.services.chime.sdk.meetings.device.MediaDevice;
import com.amazonaws.services.chime.sdk.meetings.device.MediaDeviceType;
import com.amazonaws.services.chime.sdk.meetings.realtime.RealtimeObserver;
import com.amazonaws.services.chime.sdk.meetings.session.MeetingSessionConfiguration;
import com.amazonaws.services.chime.sdk.meetings.session.MeetingSessionStatus;
import com.amazonaws.services.chime.sdk.meetings.session.MeetingSessionStatusCode;
import com.amazonaws.services.chime.sdk.meetings.utils.logger.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class DefaultAudioVideoFacade implements AudioVideoFacade {
    private static final String TAG = "AudioVideo";
    private final MeetingSessionConfiguration configuration;
    private final Logger logger;
    private final List<AudioVideoObserver> audioVideoObservers = new CopyOnWriteArrayList<>();
    private final List<VideoTileObserver> tileObservers = new CopyOnWriteArrayList<>();
    private final List<RealtimeObserver> realtimeObservers = new CopyOnWriteArrayList<>();
    private final List<MediaDevice> audioDevices = Arrays.asList(
            new MediaDevice("Handset", MediaDeviceType.AUDIO_HANDSET),
            new MediaDevice("Speaker", MediaDeviceType.AUDIO_BUILTIN_SPEAKER));
    private boolean muted;
    private final Map<Integer, VideoTileState> tiles = new LinkedHashMap<>();
    private final Map<Integer, VideoRenderView> boundViews = new LinkedHashMap<>();
    private boolean started;
    private boolean receivingRemoteVideo;
    private int nextTileId = 1;

    public DefaultAudioVideoFacade(MeetingSessionConfiguration configuration, Logger logger) {
        this.configuration = configuration;
        this.logger = logger;
    }

    @Override
    public synchronized void start() {
        if (started) return;
        started = true;
        logger.info(TAG, "Joining meeting " + configuration.getMeetingId() + " as " + configuration.getAttendeeId());
        for (AudioVideoObserver o : audioVideoObservers) o.onAudioSessionStartedConnecting(false);
        for (AudioVideoObserver o : audioVideoObservers) o.onAudioSessionStarted(false);
        MeetingSessionStatus ok = new MeetingSessionStatus(MeetingSessionStatusCode.OK);
        for (AudioVideoObserver o : audioVideoObservers) o.onVideoSessionStarted(ok);
        AttendeeInfo[] self = {localAttendee()};
        for (RealtimeObserver o : realtimeObservers) o.onAttendeesJoined(self);
    }

    @Override
    public synchronized void stop() {
        if (!started) return;
        for (VideoTileState tile : new ArrayList<>(tiles.values())) removeTile(tile);
        started = false;
        receivingRemoteVideo = false;
        muted = false;
        AttendeeInfo[] self = {localAttendee()};
        for (RealtimeObserver o : realtimeObservers) o.onAttendeesLeft(self);
        MeetingSessionStatus left = new MeetingSessionStatus(MeetingSessionStatusCode.Left);
        for (AudioVideoObserver o : audioVideoObservers) o.onAudioSessionStopped(left);
        for (AudioVideoObserver o : audioVideoObservers) o.onVideoSessionStopped(left);
    }

    @Override
    public synchronized void startLocalVideo() {
        if (!started || localTile() != null) return;
        VideoTileState tile = new VideoTileState(nextTileId++, configuration.getAttendeeId(), 640, 480,
                VideoPauseState.Unpaused, true);
        tiles.put(tile.getTileId(), tile);
        for (VideoTileObserver o : tileObservers) o.onVideoTileAdded(tile);
    }

    @Override
    public synchronized void stopLocalVideo() {
        VideoTileState tile = localTile();
        if (tile != null) removeTile(tile);
    }

    @Override
    public synchronized void startRemoteVideo() {
        receivingRemoteVideo = started;
    }

    @Override
    public synchronized void stopRemoteVideo() {
        receivingRemoteVideo = false;
        for (VideoTileState tile : new ArrayList<>(tiles.values())) {
            if (!tile.isLocalTile()) removeTile(tile);
        }
    }

    @Override
    public synchronized void pauseVideoTile(int tileId) {
        VideoTileState tile = tiles.get(tileId);
        if (tile == null || tile.isLocalTile() || tile.getPauseState() != VideoPauseState.Unpaused) return;
        tile.setPauseState(VideoPauseState.PausedByUserRequest);
        for (VideoTileObserver o : tileObservers) o.onVideoTilePaused(tile);
    }

    @Override
    public synchronized void resumeVideoTile(int tileId) {
        VideoTileState tile = tiles.get(tileId);
        if (tile == null || tile.getPauseState() == VideoPauseState.Unpaused) return;
        tile.setPauseState(VideoPauseState.Unpaused);
        for (VideoTileObserver o : tileObservers) o.onVideoTileResumed(tile);
    }

    /**
     * Only records the view for the tile; nothing is drawn into it, whereas the real SDK's facade
     * binds the view to the tile's stream so frames are rendered there.
     */
    @Override
    public synchronized void bindVideoView(VideoRenderView videoView, int tileId) {
        if (tiles.containsKey(tileId)) boundViews.put(tileId, videoView);
    }

    @Override
    public synchronized void unbindVideoView(int tileId) {
        boundViews.remove(tileId);
    }

    @Override
    public void addAudioVideoObserver(AudioVideoObserver observer) {
        audioVideoObservers.add(observer);
    }

    @Override
    public void removeAudioVideoObserver(AudioVideoObserver observer) {
        audioVideoObservers.remove(observer);
    }

    @Override
    public void addVideoTileObserver(VideoTileObserver observer) {
        tileObservers.add(observer);
    }

    @Override
    public void removeVideoTileObserver(VideoTileObserver observer) {
        tileObservers.remove(observer);
    }

    @Override
    public void addRealtimeObserver(RealtimeObserver observer) {
        realtimeObservers.add(observer);
    }

    @Override
    public void removeRealtimeObserver(RealtimeObserver observer) {
        realtimeObservers.remove(observer);
    }

    @Override
    public synchronized boolean realtimeLocalMute() {
        return setMuted(true);
    }

    @Override
    public synchronized boolean realtimeLocalUnmute() {
        return setMuted(false);
    }

    @Override
    public List<MediaDevice> listAudioDevices() {
        return audioDevices;
    }

    /**
     * Only logs the label in this stub, whereas the real SDK's facade switches the audio route to
     * the chosen device.
     */
    @Override
    public void chooseAudioDevice(MediaDevice mediaDevice) {
        logger.info(TAG, "Audio device " + mediaDevice.getLabel());
    }

    private boolean setMuted(boolean mute) {
        if (!started) return false;
        if (muted != mute) {
            muted = mute;
            AttendeeInfo[] self = {localAttendee()};
            for (RealtimeObserver o : realtimeObservers) {
                if (mute) o.onAttendeesMuted(self); else o.onAttendeesUnmuted(self);
            }
        }
        return true;
    }

    private AttendeeInfo localAttendee() {
        return new AttendeeInfo(configuration.getAttendeeId());
    }

    private VideoTileState localTile() {
        for (VideoTileState tile : tiles.values()) if (tile.isLocalTile()) return tile;
        return null;
    }

    private void removeTile(VideoTileState tile) {
        tiles.remove(tile.getTileId());
        boundViews.remove(tile.getTileId());
        for (VideoTileObserver o : tileObservers) o.onVideoTileRemoved(tile);
    }
}
