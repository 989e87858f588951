/*
 * Tracks the video state of a remote content-share tile and publishes it to a shared
 * `MutableStateFlow`. The SDK tile callbacks filter for remote content tiles and turn each tile
 * snapshot into a `VideoState` through the mapper. `pause` and `resume` act on the tile id
 * remembered from the last added tile. They emit a transition event before asking `audioVideo` to
 * pause or resume that tile. `start` and `stop` do nothing, so this observer only reacts once a
 * content tile exists.
 */
package app.video.state

import app.video.state.VideoState.Active
import app.video.state.VideoState.StateTransition
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.VideoTileState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import logging.LogTags
import logging.Logger
import session.ScopedAudioVideo
import ui.extensions.logDebug

class ContentShareVideoStateObserver(
    private val logger: Logger,
    private val audioVideo: ScopedAudioVideo,
    private val videoStateMapper: VideoStateMapper,
    private val channel: MutableStateFlow<VideoState>
) : VideoStateObserver {

    /**
     * Set by `onVideoTileAdded` and cleared by `onVideoTileRemoved`; while null, `pause` and
     * `resume` do nothing.
     */
    private var tileId: Int? = null

    override fun start() {
        // Nothing additional to initialize.
    }

    override fun stop() {
        // Nothing additional to stop.
    }

    override fun resume() {
        // Resumes only from `Paused` or `PausingEvent`, and only when a tile id is known.
        // `ResumingEvent` is emitted first so collectors see the transition before the SDK reports
        // back.
        if (channel.value.isPaused() == true) {
            tileId?.let {
                emitState(StateTransition.ResumingEvent)
                audioVideo.resumeVideoTile(it)
            }
        }
    }

    /**
     * Pauses only from `Active` or `StartingEvent`, and only with a known tile.
     */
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
        // An Active state is expected to be emitted from this, otherwise we are waiting on the
        // Paused event which was emitted from this class.
        if (isEligible(tileState) && channel.value is Active) {
            emitState(videoStateMapper.toActiveState(tileState))
        }
    }

    /**
     * For example, content tile 7 at 1920x1080 remembers 7 and emits `Active(7, Dimension(1920,
     * 1080))`.
     */
    override fun onVideoTileAdded(tileState: VideoTileState) {
        if (isEligible(tileState)) {
            this.tileId = tileState.tileId
            emitState(videoStateMapper.toActiveState(tileState))
        }
    }

    override fun onVideoTileSizeChanged(tileState: VideoTileState) {
        if (isEligible(tileState)) {
            // Ths state could be UnPaused() or SizeChanged().
            emitState(videoStateMapper.toActiveState(tileState))
        }
    }

    override fun onVideoTileRemoved(tileState: VideoTileState) {
        // `Stopped` still carries the removed tile's id, which lets `unbindVideoTile` in the
        // handler find it after the tile is gone.
        if (isEligible(tileState)) {
            emitState(videoStateMapper.toStoppedState(tileState))
            this.tileId = null
        }
    }

    private fun isEligible(tileState: VideoTileState): Boolean {
        // Only remote screen-content tiles pass; local tiles and remote camera tiles are ignored.
        return !tileState.isLocalTile && tileState.isContent
    }

    /**
     * Emission is launched on the session scope, so `channel.value` may not show the new state yet
     * when this returns. If the scope is null, the state is logged but never emitted. `StateFlow`
     * drops a value equal to the current one, so repeating an identical state produces no new
     * event.
     */
    private fun emitState(state: VideoState) {
        logger.logDebug(LogTags.videoTag, "Content Share state change '$state'")
        audioVideo.scope?.launch {
            channel.emit(state)
        }
    }
}
