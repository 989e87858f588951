/*
 * Owns the realtime observer that reports expert presence. bind builds the observer through the
 * factory and hands it the shared state flow, then registers it on the audio-video session. unbind
 * removes the most recently bound observer. Collectors of observeStates read from that same flow.
 */
package app.call.attendee

import com.amazonaws.services.chime.sdk.meetings.audiovideo.AudioVideoFacade
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import session.ScopedAudioVideo

/**
 * Observes and binds to whether an expert is effectively part of a call.
 */
class ExpertObserverHolder(private val createObserver: ObserverFactory) {

    private var expertObserver: ExpertStateObserver? = null
    /**
     * A replay of 1 means a collector that subscribes late still gets the latest state at once.
     */
    private val stateChannel = MutableSharedFlow<ExpertState>(replay = 1)

    fun unbind(audioVideo: AudioVideoFacade) {
        // The field is not cleared, so calling unbind again tries to remove the same observer.
        expertObserver?.let {
            audioVideo.removeRealtimeObserver(it)
        }
    }

    fun observeStates(): Flow<ExpertState> = stateChannel

    fun bind(audioVideo: ScopedAudioVideo, localAttendeeId: String) {
        val expertObserver = createObserver.create(audioVideo, stateChannel, localAttendeeId)
        audioVideo.addRealtimeObserver(expertObserver)
        this.expertObserver = expertObserver
    }
}
