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

class LocalVideoStateObserver(
    private val logger: Logger,
    private val audioVideo: ScopedAudioVideo,
    private val videoStateMapper: VideoStateMapper,
    private val channel: MutableStateFlow<VideoState>
) : VideoStateObserver {

    override fun start() {
        // Kick off the local stream if the state is tile based (initial, paused or stopped).
        val currentState = channel.value
        if (currentState is TileIdState)  {
            emitState(StateTransition.StartingEvent)
            audioVideo.startLocalVideo()
        }
    }

    override fun stop() {
        emitState(StateTransition.StoppingEvent)
        audioVideo.stopLocalVideo()
    }

    override fun resume() {
        if (channel.value.isPaused()) {
            emitState(StateTransition.ResumingEvent)
            audioVideo.startLocalVideo()
        }
    }

    override fun pause() {
        // Local pause and resume stop and restart the whole local stream; no tile id is needed
        // here.
        if (channel.value.isActive()) {
            emitState(StateTransition.PausingEvent)
            audioVideo.stopLocalVideo()
        }
    }

    override fun onVideoTilePaused(tileState: VideoTileState) {
        // no-op, no event from chime in this case.
    }

    override fun onVideoTileResumed(tileState: VideoTileState) {
        // no-op, no event from chime in this case.
    }

    override fun onVideoTileAdded(tileState: VideoTileState) {
        // Any local tile counts, whether it is content or not.
        if (tileState.isLocalTile) {
            emitState(videoStateMapper.toActiveState(tileState))
        }
    }

    override fun onVideoTileSizeChanged(tileState: VideoTileState) {
        // no-op, this grouping will not receive local video paused/resume events.
    }

    override fun onVideoTileRemoved(tileState: VideoTileState) {
        if (tileState.isLocalTile) {
            // If we are pausing, mapper to correct state else stop.
            val state = if (channel.value == StateTransition.PausingEvent) {
                videoStateMapper.toPausedState(tileState)
            } else {
                videoStateMapper.toStoppedState(tileState)
            }
            emitState(state)
        }
    }

    private fun emitState(state: VideoState) {
        logger.logDebug(LogTags.videoTag, "Local Video state change '$state'")
        // The send is asynchronous, and with a null scope the state is only logged.
        audioVideo.scope?.launch {
            channel.emit(state)
        }
    }
}
