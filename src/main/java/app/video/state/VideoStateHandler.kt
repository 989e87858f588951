/*
 * Owns the single video state flow, which starts at `InitialState`, and the observer created for
 * it. `initialize` builds the observer from the factory with that flow, registers it with the
 * session and keeps the session for unbinding. `pause`, `resume`, `start` and `stop` forward to
 * the observer; before `initialize` they only log an error.
 */
package app.video.state

import app.video.state.VideoState.TileIdState.InitialState
import com.amazonaws.services.chime.sdk.meetings.audiovideo.AudioVideoFacade
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.Flow
import logging.LogTags
import logging.Logger
import session.ScopedAudioVideo
import ui.extensions.logError

class VideoStateHandler(
    private val logger: Logger,
    private val createObserver: VideoStateObserverFactory
) {

    /**
     * The observer receives this same flow and is what writes to it; `getStateFlow` hands it out
     * typed as a read-only `Flow`.
     */
    private val stateChannel = MutableStateFlow<VideoState>(InitialState)
    private var observer: VideoStateObserver? = null
    private var audioVideo: ScopedAudioVideo? = null

    private fun withObserver(block: (stateChannel: VideoStateObserver) -> Unit) {
        observer?.let {
            block(it)
        } ?: logger.logError(LogTags.videoTag, "Video State Handler is not initialized.")
    }

    /**
     * The facade given here can differ from the session passed to `initialize`. The `observer`
     * field stays set, so later calls still forward to it.
     */
    fun removeObserver(audioVideo: AudioVideoFacade) {
        withObserver {
            audioVideo.removeVideoTileObserver(it)
        }
    }

    fun getStateFlow(): Flow<VideoState> = stateChannel

    /**
     * Calling this again replaces the stored observer and session.
     */
    fun initialize(audioVideo: ScopedAudioVideo) {
        createObserver(audioVideo, stateChannel).also {
            audioVideo.addVideoTileObserver(it)
            observer = it
            this.audioVideo = audioVideo
        }
    }

    /**
     * Takes the tile of the latest state, if it has one, out of the view it is shown in.
     */
    fun unbindVideoTile() {
        // For example, `Active(3, …)` or `Paused(3)` give 3. `InitialState` gives null through its
        // default `tileId`, and all transition events give null.
        val tileId = when (val state = stateChannel.value) {
            is VideoState.Active -> state.tileId
            is VideoState.TileIdState -> state.tileId
            else -> null
        }
        // Skipped when there is no tile id or the handler was never initialized.
        tileId?.let { audioVideo?.unbindVideoView(it) }
    }

    fun pause() {
        withObserver {
            it.pause()
        }
    }

    fun resume() {
        withObserver {
            it.resume()
        }
    }

    fun start() {
        withObserver {
            it.start()
        }
    }

    fun stop() {
        withObserver {
            it.stop()
        }
    }
}
