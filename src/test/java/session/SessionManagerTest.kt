/*
 * Starts a session manager from a hand-built session response under Robolectric and checks that
 * muting and unmuting the microphone show up in its mic-state flow. isSessionActive is checked
 * after start and after stop, so the microphone steps run only while the session is active.
 */
package session

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import de.braletix.call.sdk.remote.CallSdkSessionResponse
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import logging.Logger
import microphone.MicrophoneState
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A call's microphone: muted and unmuted through the session manager while the session runs. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SessionManagerTest {
    private val logger = object : Logger {
        override val minLevel = Int.MAX_VALUE
        override fun write(level: Int, tag: String, message: String) = Unit
    }

    @Test
    fun microphoneMutesAndUnmutes(): Unit = runBlocking {
        val placement = CallSdkSessionResponse.Meeting.MediaPlacement("a", "b", "c", "d", "e", "f", "g")
        val response = CallSdkSessionResponse(
            CallSdkSessionResponse.Attendee("attendee-1", "user-1", "token"),
            "session-1",
            CallSdkSessionResponse.Meeting("session-1", placement, "eu-central-1", "meeting-1"),
        )
        val manager = SessionManagerFactory().createSessionManager(logger, ApplicationProvider.getApplicationContext())
        manager.startSession(response)
        assertTrue(manager.isSessionActive)

        manager.muteMicrophone()
        // This waits for the first MUTED value rather than reading the current one, because the
        // state can arrive later. withTimeout fails the test if it does not arrive within 5,000
        // ms.
        withTimeout(5_000) { manager.micStates.first { it == MicrophoneState.MUTED } }
        manager.unmuteMicrophone()
        withTimeout(5_000) { manager.micStates.first { it == MicrophoneState.UNMUTED } }

        // The session is stopped only after both microphone checks, and isSessionActive must then
        // be false.
        manager.stopSession()
        assertTrue(!manager.isSessionActive)
    }
}
