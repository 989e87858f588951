/*
 * Wraps an AudioVideoFacade and delegates every member to it, except start and stop. These tie a
 * coroutine scope to the session: start creates a fresh Default-dispatcher scope and stop cancels
 * it.
 */
package session

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel

import com.amazonaws.services.chime.sdk.meetings.audiovideo.AudioVideoFacade

class ScopedAudioVideo(
    private val audioVideoFacade: AudioVideoFacade,
) : AudioVideoFacade by audioVideoFacade {

    var scope: CoroutineScope? = null
        private set

    override fun start() {
        scope = CoroutineScope(Dispatchers.Default)
        audioVideoFacade.start()
    }

    override fun stop() {
        audioVideoFacade.stop()
        scope?.cancel()
    }
}
