/*
 * Publishes the session connection state as a read-only flow that starts at DISCONNECTED.
 * attachObserver builds an observer from the factory, passing the mutable state, then keeps it and
 * registers it on the audio-video object. removeObserver unregisters the stored observer and does
 * nothing if none was attached.
 */
package session

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

import com.amazonaws.services.chime.sdk.meetings.audiovideo.AudioVideoFacade

class ConnectionStatusTracker(
    private val createObserver: ConnectionObserverFactory
) {

    private var observer: ConnectionStatusObserver? = null
    private val connectionState = MutableStateFlow(ConnectionState.DISCONNECTED)
    val connectionStatus: Flow<ConnectionState>
        get() = connectionState.asStateFlow()

    fun removeObserver(audioVideo: AudioVideoFacade) {
        observer?.let {
            audioVideo.removeAudioVideoObserver(it)
        }
    }

    fun attachObserver(audioVideo: ScopedAudioVideo) {
        observer = createObserver(
            audioVideo,
            connectionState
        )
            .also(audioVideo::addAudioVideoObserver)
    }
}
