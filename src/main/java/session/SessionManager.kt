/*
 * Owns at most one live Chime audio-video session and wires the video, speaker, microphone, expert
 * and connection handlers to it. startSession runs under a mutex: it builds a ScopedAudioVideo,
 * attaches connection tracking, starts the session, attaches the other handlers and records it as
 * active. stopSession undoes this. The handlers' flows are read once at construction and exposed
 * as properties. The other methods forward to one handler or to the active session, and the
 * session ones do nothing when none is active.
 */
package session

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

import expert.remote.SessionResponse
import logging.Logger
import ui.extensions.i
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.VideoRenderView
import app.video.state.VideoStateHandler
import app.call.attendee.ExpertObserverHolder
import microphone.MicrophoneHandler
import speaker.SpeakerHandler

class SessionManager(
    private val logger: Logger,
    private val createChimeSession: MeetingSessionFactory,
    private val remoteVideoHandler: VideoStateHandler,
    private val contentShareVideoHandler: VideoStateHandler,
    private val localVideoHandler: VideoStateHandler,
    private val speakerHandler: SpeakerHandler,
    private val microphoneHandler: MicrophoneHandler,
    private val expertHandler: ExpertObserverHolder,
    private val sessionHandler: ConnectionStatusTracker,
) {
    private val remoteVideoStates = remoteVideoHandler.getStateFlow()
    private val contentShareVideoStates = contentShareVideoHandler.getStateFlow()
    private val localVideoStates = localVideoHandler.getStateFlow()
    private val microphoneStates = microphoneHandler.states
    private val expertStates = expertHandler.observeStates()
    private val sessionStates = sessionHandler.connectionStatus
    /**
     * Guards only startSession, because stopSession does not take it.
     */
    private val sessionMutex = Mutex()

    /**
     * Is true from the end of a successful startSession until stopSession clears activeSession.
     */
    val isSessionActive get() = activeSession != null
    val sessionStatus get() = sessionStates
    val localStates get() = localVideoStates
    val contentShareStates get() = contentShareVideoStates
    val remoteStates get() = remoteVideoStates
    val micStates get() = microphoneStates
    val expertMode get() = expertStates


    /**
     * Is set only after every handler is attached, so isSessionActive stays false while startup is
     * still running.
     */
    private var activeSession: ScopedAudioVideo? = null

    fun muteMicrophone() {
        microphoneHandler.mute()
    }

    fun unmuteMicrophone(){
        microphoneHandler.unmute()
    }

    /**
     * Stops the session and cancels its scope but keeps it as activeSession, so a later
     * startSession still sees a session as active.
     */
    fun stopAudioVideo() {
        activeSession?.stop()
    }

    fun startRemoteVideo(){
        remoteVideoHandler.start()
    }

    fun stopRemoteVideo(){
        remoteVideoHandler.stop()
    }

    fun pauseRemoteVideo() {
        remoteVideoHandler.pause()
    }

    fun clearRemoteVideoTile() {
        remoteVideoHandler.unbindVideoTile()
    }

    fun startLocalVideo() {
        localVideoHandler.start()
    }

    fun stopLocalVideo(){
        localVideoHandler.stop()
    }

    fun pauseLocalVideo() {
        localVideoHandler.pause()
    }

    fun clearLocalVideoTile() {
        localVideoHandler.unbindVideoTile()
    }

    fun startContentShareVideo(){
        contentShareVideoHandler.start()
    }

    fun stopContentShareVideo(){
        contentShareVideoHandler.stop()

    }

    fun pauseContentShare() {
        contentShareVideoHandler.pause()
    }

    fun resumeContentShare() {
        contentShareVideoHandler.resume()
    }

    fun resumeLocalVideo() {
        localVideoHandler.resume()
    }

    fun resumeRemoteVideo() {
        remoteVideoHandler.resume()
    }

    fun bindVideoView(videoView: VideoRenderView, tileId: Int) {
        activeSession?.bindVideoView(videoView, tileId)
    }

    fun setVolume(value: Int) {
        activeSession?.unbindVideoView(value)
    }

    /**
     * Tears down in roughly the reverse order of startSession. It unbinds both tiles, detaches the
     * media and expert observers, then stops the session, which cancels its scope. The connection
     * observer is removed only after the stop. activeSession is cleared even when no session
     * existed.
     */
    fun stopSession() {
        val session = activeSession
        if (session != null) {
            logger.i(message = "Clearing session.")

            clearLocalVideoTile()
            clearRemoteVideoTile()

            // detach observers here
            localVideoHandler.removeObserver(session)

            contentShareVideoHandler.removeObserver(session)

            remoteVideoHandler.removeObserver(session)

            speakerHandler.removeObserver(session)

            microphoneHandler.removeObserver(session)

            expertHandler.unbind(session)

            session.stop()

            sessionHandler.removeObserver(session)
        }
        activeSession = null
    }

    suspend fun startSession(sessionResponse: SessionResponse) {
        sessionMutex.withLock {
            logger.i(message = "Starting session.")
            // A second call while a session exists only logs, and its response is ignored.
            if (!isSessionActive) {
                // Only the meeting session's audioVideo facade is kept, and wrapping it gives the
                // handlers a scope once the session has started.
                val session = ScopedAudioVideo(createChimeSession.createSession(sessionResponse).audioVideo)
                // attach observer here
                sessionHandler.attachObserver(session)

                // Runs after the connection observer is attached, so connection changes raised by
                // starting reach connectionStatus. It also creates the scope before any other
                // handler sees the session.
                session.start()

                // The expert and microphone observers both receive the local attendee id taken
                // from the response.
                expertHandler.bind(session, sessionResponse.attendee.attendeeId)

                microphoneHandler.attachObserver(
                    session,
                    sessionResponse.attendee.attendeeId
                )

                speakerHandler.attachObserver(session)

                remoteVideoHandler.initialize(session)

                contentShareVideoHandler.initialize(session)

                localVideoHandler.initialize(session)

                activeSession = session

                // Remote video begins paused, so a caller must resume or start it.
                pauseRemoteVideo()
            } else {
                logger.i(message = "Session is already started.")
            }
        }
    }
}
