/*
 * Attaching builds a speaker observer for the session, registers it and keeps it; removing
 * unregisters the kept one and forgets it.
 */
package speaker

import com.amazonaws.services.chime.sdk.meetings.audiovideo.AudioVideoFacade
import session.ScopedAudioVideo

/** Holds the speaker observer of the current session. */
class SpeakerHandler(
    private val createObserver: (ScopedAudioVideo) -> SpeakerObserver,
) {
    private var observer: SpeakerObserver? = null

    fun attachObserver(audioVideo: ScopedAudioVideo) {
        observer = createObserver(audioVideo).also(audioVideo::addAudioVideoObserver)
    }

    fun removeObserver(audioVideo: AudioVideoFacade) {
        // With nothing attached this does nothing, so a repeated removal has no effect.
        observer?.let(audioVideo::removeAudioVideoObserver)
        observer = null
    }
}
