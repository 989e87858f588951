/*
 * Builds a call-SDK meeting session from a hand-made session response under Robolectric, wraps its
 * audio-video facade and checks that the tracker's connection status follows that audio being
 * started and stopped. The tracker gets a factory that makes a ConnectionStatusObserver for each
 * audio-video and state it is given. The test attaches the observer before start and removes it
 * after stop, and reads the flow's first value after each step.
 */
package session

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.solnono.MeetingMappers
import de.braletix.call.sdk.remote.CallSdkSessionResponse
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import logging.Logger
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A call session's connection: disconnected until its audio starts, connected then, disconnected once stopped. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ConnectionStatusTrackerTest {
    /**
     * The minimum level is Int.MAX_VALUE and write does nothing, so the session's logging produces
     * no output.
     */
    private val logger = object : Logger {
        override val minLevel = Int.MAX_VALUE
        override fun write(level: Int, tag: String, message: String) = Unit
    }

    @Test
    fun followsTheSessionsAudio(): Unit = runBlocking {
        val placement = CallSdkSessionResponse.Meeting.MediaPlacement("a", "b", "c", "d", "e", "f", "g")
        val response = CallSdkSessionResponse(
            CallSdkSessionResponse.Attendee("attendee-1", "user-1", "token"),
            "session-1",
            CallSdkSessionResponse.Meeting("session-1", placement, "eu-central-1", "meeting-1"),
        )
        val audioVideo = ScopedAudioVideo(
            MeetingMappers.createMeetingSession(response, ApplicationProvider.getApplicationContext(), logger).audioVideo
        )
        val tracker = ConnectionStatusTracker { av, state -> ConnectionStatusObserver(logger, av, state) }
        tracker.attachObserver(audioVideo)
        // With the observer attached but the audio not yet started, the flow's first value is
        // expected to be DISCONNECTED.
        assertEquals(ConnectionState.DISCONNECTED, tracker.connectionStatus.first())

        audioVideo.start()
        assertEquals(ConnectionState.CONNECTED, tracker.connectionStatus.first())

        audioVideo.stop()
        // The observer is removed only after stop.
        tracker.removeObserver(audioVideo)
        assertEquals(ConnectionState.DISCONNECTED, tracker.connectionStatus.first())
    }
}
