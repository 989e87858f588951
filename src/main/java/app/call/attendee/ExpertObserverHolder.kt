package app.call.attendee

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.f_2
import oc0.q_2
import meeting.c_2
import session.ScopedAudioVideo

/**
 * Observes and binds to whether an expert is effectively part of a call.
 */
class ExpertObserverHolder(private val createObserver: ObserverFactory) {

    private var expertObserver: ExpertStateObserver? = null
    /**
     * One channel serves every bind, so collectors of observeStates keep receiving after a rebind.
     */
    private val stateChannel = q_2<ExpertState>()

    /**
     * This removes only the most recently bound observer and does nothing before the first bind.
     */
    fun unbind(audioVideo: c_2) {
        expertObserver?.let {
            audioVideo.n(it)
        }
    }

    fun observeStates(): Flow<ExpertState> = f_2.a(stateChannel)

    fun bind(audioVideo: ScopedAudioVideo, localAttendeeId: String) {
        val expertObserver = createObserver.create(audioVideo, stateChannel, localAttendeeId)
        audioVideo.addObserver(expertObserver)
        this.expertObserver = expertObserver
    }
}
