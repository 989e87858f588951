/*
 * Assembles a SessionManager with all its handlers. Each handler takes a factory lambda that
 * builds a fresh observer from a ScopedAudioVideo and the handler's own mutable flow, plus an
 * attendee id for microphone and expert. The private create functions supply those observers and
 * close over the shared logger. Handlers, and the flows the manager exposes, exist once per
 * manager. The lambdas can run only when a session is handed to a handler.
 */
package session

import android.content.Context

import logging.Logger
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import app.video.state.VideoStateHandler
import app.video.state.VideoState
import app.video.state.VideoStateMapper
import app.video.state.RemoteVideoStateObserver
import app.video.state.LocalVideoStateObserver
import app.video.state.ContentShareVideoStateObserver
import speaker.SpeakerHandler
import speaker.SpeakerObserver
import microphone.MicrophoneHandler
import microphone.MicrophoneObserver
import microphone.MicrophoneState
import app.call.attendee.ExpertObserverHolder
import app.call.attendee.ExpertStateObserver
import app.call.attendee.ExpertState

class SessionManagerFactory {
    /**
     * Every call builds a new, independent set of handlers and a new MeetingSessionFactory, so
     * managers share nothing except the logger and context.
     */
    fun createSessionManager(
        logger: Logger,
        context: Context,
    ): SessionManager {
        // Remote, content-share and local video use the same VideoStateHandler type and differ
        // only in which observer their lambda builds.
        val remoteVideoHandler = VideoStateHandler(logger) { audioVideo, tileState ->
            createRemoteVideoHandler(
                logger,
                audioVideo,
                tileState
            )
        }
        val contentShareVideoHandler =
            VideoStateHandler(logger) { audioVideo, tileState ->
                createContentShareVideoHandler(
                    logger,
                    audioVideo,
                    tileState
                )
            }
        val localVideoHandler =
            VideoStateHandler(logger) { audioVideo, tileState ->
                createLocalVideoHandler(
                    logger,
                    audioVideo,
                    tileState
                )
            }
        // The speaker lambda takes only the session, so no state flow is passed to its observer.
        val speakerHandler =
            SpeakerHandler { audioVideo -> createSpeakerHandler(logger, audioVideo) }
        val microphoneHandler = MicrophoneHandler(logger) { audioVideo, microphoneState, attendeeId ->
            createMicrophoneHandler(logger, audioVideo, microphoneState, attendeeId)
        }
        // Expert state arrives as a MutableSharedFlow rather than a MutableStateFlow.
        val expertHandler = ExpertObserverHolder { audioVideo, expertMode, attendeeId ->
            createExpertHandler(logger, audioVideo, expertMode, attendeeId)
        }
        val createChimeSession = MeetingSessionFactory(context, logger)

        // The lambda receives the tracker's MutableStateFlow<ConnectionState> and hands it to the
        // ConnectionStatusObserver.
        val sessionHandler = ConnectionStatusTracker { audioVideo, tileState ->
            createSessionHandler(logger, audioVideo, tileState)
        }
        return SessionManager(
            logger,
            createChimeSession,
            remoteVideoHandler,
            contentShareVideoHandler,
            localVideoHandler,
            speakerHandler,
            microphoneHandler,
            expertHandler,
            sessionHandler,
        )
    }

    /**
     * Each video observer gets its own VideoStateMapper instance. The remote observer takes the
     * mapper before the session, while the content-share and local observers take it after.
     */
    private fun createRemoteVideoHandler(
        logger: Logger,
        audioVideo: ScopedAudioVideo,
        tileState: MutableStateFlow<VideoState>
    ) = RemoteVideoStateObserver(
        logger,
        VideoStateMapper(),
        audioVideo,
        tileState
    )

    private fun createContentShareVideoHandler(
        logger: Logger,
        audioVideo: ScopedAudioVideo,
        tileState: MutableStateFlow<VideoState>
    ) = ContentShareVideoStateObserver(
        logger,
        audioVideo,
        VideoStateMapper(),
        tileState
    )

    private fun createLocalVideoHandler(
        logger: Logger,
        audioVideo: ScopedAudioVideo,
        tileState: MutableStateFlow<VideoState>
    ) = LocalVideoStateObserver(
        logger,
        audioVideo,
        VideoStateMapper(),
        tileState
    )

    private fun createSpeakerHandler(
        logger: Logger,
        audioVideo: ScopedAudioVideo
    ) = SpeakerObserver(
        logger,
        audioVideo
    )

    /**
     * The order differs from the lambda's, because the attendee id comes before the state flow in
     * the observer's arguments.
     */
    private fun createMicrophoneHandler(
        logger: Logger,
        audioVideo: ScopedAudioVideo,
        microphoneState: MutableStateFlow<MicrophoneState>,
        attendeeId: String
    ) = MicrophoneObserver(logger, audioVideo, attendeeId, microphoneState)

    /**
     * Here the attendee id precedes the session in the observer's arguments, and the shared flow
     * comes last.
     */
    private fun createExpertHandler(
        logger: Logger,
        audioVideo: ScopedAudioVideo,
        expertMode: MutableSharedFlow<ExpertState>,
        attendeeId: String,

    ) = ExpertStateObserver(logger, attendeeId, audioVideo, expertMode)

    private fun createSessionHandler(
        logger: Logger,
        audioVideo: ScopedAudioVideo,
        tileState: MutableStateFlow<ConnectionState>
    ) = ConnectionStatusObserver(
        logger,
        audioVideo,
        tileState
    )
}
