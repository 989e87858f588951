/*
 * Tracks the video state of remote camera tiles (not content share) and publishes it to a shared
 * `MutableStateFlow`. It registers itself with `audioVideo` as a tile observer when constructed.
 * `start` and `stop` turn the remote stream on or off and emit `StartingEvent` or `StoppingEvent`
 * first. `pause` and `resume` act on the last added tile id. SDK tile callbacks map tile snapshots
 * through `VideoStateMapper` into `Active`, `Paused` or `Stopped`.
 */
package app.video.state

import app.video.state.VideoState.StateTransition
import app.video.state.VideoState.TileIdState
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.VideoTileState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import logging.LogTags
import logging.Logger
import session.ScopedAudioVideo
import ui.extensions.logDebug

class RemoteVideoStateObserver(
    private val logger: Logger,
    private val videoStateMapper: VideoStateMapper,
    private val audioVideo: ScopedAudioVideo,
    private val channel: MutableStateFlow<VideoState>
) : VideoStateObserver {

    /**
     * Holds only the most recently added remote tile id, and the removal of that tile clears it.
     */
    private var tileId: Int? = null

    init {
        // Registration happens at construction, so tile callbacks can arrive before `start` is
        // called.
        audioVideo.addVideoTileObserver(this)
    }

    override fun start() {
        // Kick off the remote stream if the state is tile based (initial, paused or stopped).
        if (channel.value is TileIdState)  {
            // The transition is emitted before the SDK call, so collectors see `StartingEvent`
            // ahead of the `Active` state that `onVideoTileAdded` later produces.
            emitState(StateTransition.StartingEvent)
            audioVideo.startRemoteVideo()
        }
    }

    override fun stop() {
        // Stopping has no state check; it emits `StoppingEvent` and stops remote video from any
        // state, including `InitialState`.
        emitState(StateTransition.StoppingEvent)
        audioVideo.stopRemoteVideo()
    }

    override fun resume() {
        // Resumes only from `Paused` or `PausingEvent` with a remembered tile. Otherwise it does
        // nothing, even though `start` may have been called.
        if (channel.value.isPaused() == true) {
            tileId?.let {
                emitState(StateTransition.ResumingEvent)
                audioVideo.resumeVideoTile(it)
            }
        }
    }

    override fun pause() {
        if (channel.value.isActive() == true) {
            tileId?.let {
                emitState(StateTransition.PausingEvent)
                audioVideo.pauseVideoTile(it)
            }
        }
    }

    override fun onVideoTilePaused(tileState: VideoTileState) {
        if (isEligible(tileState)) {
            emitState(videoStateMapper.toPausedState(tileState))
        }
    }

    override fun onVideoTileResumed(tileState: VideoTileState) {
        // no-op, a tile updated event is sent instead.
    }

    /**
     * Each eligible add overwrites `tileId`, so with several remote tiles the earlier ids are no
     * longer paused, resumed or matched on removal.
     */
    override fun onVideoTileAdded(tileState: VideoTileState) {
        if (isEligible(tileState)) {
            this.tileId = tileState.tileId
            emitState(videoStateMapper.toActiveState(tileState))
        }
    }

    override fun onVideoTileSizeChanged(tileState: VideoTileState) {
        // Size changes re-emit `Active` with the new content dimensions and the same tile id.
        if (isEligible(tileState)) {
            // Ths state could be UnPaused() or SizeChanged().
            emitState(videoStateMapper.toActiveState(tileState))
        }
    }

    override fun onVideoTileRemoved(tileState: VideoTileState) {
        // A removal counts when no tile is remembered or when it matches the remembered one. For
        // example, with 5 remembered, removing tile 9 is ignored and 5 is kept; removing 5 emits
        // `Stopped(5)` and clears it.
        if (isEligible(tileState) && (tileId == null || tileState.tileId == tileId)) {
            emitState(videoStateMapper.toStoppedState(tileState))
            this.tileId = null
        }
    }

    private fun isEligible(tileState: VideoTileState): Boolean {
        // Only remote, non-content tiles pass, which leaves content tiles to the content-share
        // observer.
        return !tileState.isLocalTile && !tileState.isContent
    }

    private fun emitState(state: VideoState) {
        logger.logDebug(LogTags.videoTag, "Remote Video state change '$state'")
        // Emission runs asynchronously on the session scope; when the scope is null, nothing is
        // emitted.
        audioVideo.scope?.launch {
            channel.emit(state)
        }
    }
}
