/*
 * Keeps one MutableStateFlow of the microphone state and the observer that writes it.
 * attachObserver resets the state to UNMUTED, builds an observer around that same flow and
 * registers it with the session. removeObserver unregisters it and drops it. mute and unmute act
 * through the observer, so before attachObserver or after removeObserver they only log an error.
 */
package microphone

import com.amazonaws.services.chime.sdk.meetings.audiovideo.AudioVideoFacade
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import logging.LogTags
import logging.Logger
import session.ScopedAudioVideo
import ui.extensions.logError

/**
 * Holds the microphone observer of the current session; a session starts unmuted.
 */
class MicrophoneHandler(
    private val logger: Logger,
    private val createObserver: MicrophoneObserverFactory,
) {
    private val state = MutableStateFlow(MicrophoneState.UNMUTED)
    private var observer: MicrophoneObserver? = null

    val states: Flow<MicrophoneState> get() = state

    fun mute() {
        observer?.mute() ?: logger.logError(LogTags.microphoneTag, "Microphone Handler is not initialized.")
    }

    fun unmute() {
        observer?.unmute() ?: logger.logError(LogTags.microphoneTag, "Microphone Handler is not initialized.")
    }

    fun attachObserver(audioVideo: ScopedAudioVideo, attendeeId: String) {
        state.value = MicrophoneState.UNMUTED
        // The observer gets the flow that states exposes, so session mute reports reach its
        // collectors.
        observer = createObserver(audioVideo, state, attendeeId).also(audioVideo::addRealtimeObserver)
    }

    fun removeObserver(audioVideo: AudioVideoFacade) {
        observer?.let(audioVideo::removeRealtimeObserver)
        observer = null
    }
}
