/*
 * Builds a real meeting session from a hand-made session response and wraps its audio-video in
 * ScopedAudioVideo. It then drives a VideoStateHandler whose observers come from the given
 * factory. The order matters: the handler is initialized with the audio-video before either is
 * started. Then the handler's state flow is awaited twice, first for an active tile and then for
 * that tile's stop.
 */
package app.video.state

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.solnono.Dimension
import app.solnono.MeetingMappers
import de.braletix.call.sdk.remote.CallSdkSessionResponse
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import logging.Logger
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import session.ScopedAudioVideo

/** The local camera of a call session: started, it becomes an active tile; stopped, the tile is gone. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VideoStateHandlerTest {
    /**
     * Discards every message, so the session and handler log nothing during the test.
     */
    private val logger = object : Logger {
        override val minLevel = Int.MAX_VALUE
        override fun write(level: Int, tag: String, message: String) = Unit
    }

    @Test
    fun localVideoStartsAndStops(): Unit = runBlocking {
        val placement = CallSdkSessionResponse.Meeting.MediaPlacement("a", "b", "c", "d", "e", "f", "g")
        val response = CallSdkSessionResponse(
            CallSdkSessionResponse.Attendee("attendee-1", "user-1", "token"),
            "session-1",
            CallSdkSessionResponse.Meeting("session-1", placement, "eu-central-1", "meeting-1"),
        )
        val session = MeetingMappers.createMeetingSession(response, ApplicationProvider.getApplicationContext(), logger)
        val audioVideo = ScopedAudioVideo(session.audioVideo)
        // The factory receives the audio-video and a state, and pairs them with a
        // LocalVideoStateObserver and a mapper.
        val handler = VideoStateHandler(logger) { av, state -> LocalVideoStateObserver(logger, av, VideoStateMapper(), state) }
        handler.initialize(audioVideo)
        audioVideo.start()

        handler.start()
        // first suspends until an Active state arrives. withTimeout turns a hang into a failure
        // after 5 seconds.
        val active = withTimeout(5_000) { handler.getStateFlow().first { it is VideoState.Active } } as VideoState.Active
        assertEquals(Dimension(640, 480), active.dimension)

        handler.stop()
        val stopped = withTimeout(5_000) { handler.getStateFlow().first { it is VideoState.TileIdState.Stopped } }
        // The stop must report the same tile id that became active, not some other tile.
        assertEquals(active.tileId, (stopped as VideoState.TileIdState.Stopped).tileId)
        audioVideo.stop()
    }
}
