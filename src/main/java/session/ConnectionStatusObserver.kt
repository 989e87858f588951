package session

import com.amazonaws.services.chime.sdk.meetings.audiovideo.AudioVideoObserver
import com.amazonaws.services.chime.sdk.meetings.session.MeetingSessionStatus
import kotlinx.coroutines.flow.MutableStateFlow
import logging.LogTags
import logging.Logger
import ui.extensions.logInfo

/** Publishes whether the session's audio is connected: connected once started, disconnected while connecting and once stopped. */
class ConnectionStatusObserver(
    private val logger: Logger,
    private val audioVideo: ScopedAudioVideo,
    private val connectionState: MutableStateFlow<ConnectionState>,
) : AudioVideoObserver {

    override fun onAudioSessionStartedConnecting(reconnecting: Boolean) = publish(ConnectionState.DISCONNECTED)

    override fun onAudioSessionStarted(reconnecting: Boolean) = publish(ConnectionState.CONNECTED)

    override fun onAudioSessionStopped(sessionStatus: MeetingSessionStatus) = publish(ConnectionState.DISCONNECTED)

    override fun onVideoSessionStarted(sessionStatus: MeetingSessionStatus) = Unit

    override fun onVideoSessionStopped(sessionStatus: MeetingSessionStatus) = Unit

    private fun publish(state: ConnectionState) {
        logger.logInfo(LogTags.audioTag, "Connection state change '$state'")
        connectionState.value = state
    }
}

/** Builds the connection observer of a session that publishes into the given state. */
typealias ConnectionObserverFactory = (ScopedAudioVideo, MutableStateFlow<ConnectionState>) -> ConnectionStatusObserver
