package app.call.attendee

import kotlinx.coroutines.flow.MutableSharedFlow
import session.ScopedAudioVideo

/** Builds the expert observer of a session that publishes into the given state. */
fun interface ObserverFactory {
    fun create(
        audioVideo: ScopedAudioVideo,
        channel: MutableSharedFlow<ExpertState>,
        localAttendeeId: String,
    ): ExpertStateObserver
}
