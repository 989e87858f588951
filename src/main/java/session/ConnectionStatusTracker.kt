package session

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.f_2

import oc0.q_2
import meeting.c_2

class ConnectionStatusTracker(
    private val createObserver: ConnectionObserverFactory
) {

    /**
     * Only the latest observer is kept; attaching again replaces the reference.
     */
    private var observer: ConnectionStatusObserver? = null
    /**
     * Starts DISCONNECTED, and this same holder goes to every observer the tracker creates.
     */
    private val connectionState = q_2(ConnectionState.DISCONNECTED)
    val connectionStatus: Flow<ConnectionState>
        get() = f_2.a(connectionState)

    fun removeObserver(audioVideo: c_2) {
        observer?.let {
            audioVideo.p(it)
        }
    }

    fun attachObserver(audioVideo: ScopedAudioVideo) {
        observer = createObserver(
            audioVideo,
            connectionState
        )
            .also(audioVideo::v)
    }
}
