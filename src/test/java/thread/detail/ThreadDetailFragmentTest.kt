/*
 * Logs in, asks LoggedInScreen for the id of a thread whose message is the given text, opens
 * ThreadDetailFragment with that id as its "threadId" argument and checks that the screen's texts
 * contain the message.
 */
package thread.detail

import androidx.core.os.bundleOf
import androidx.work.impl.WorkManagerImpl
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import start.LoggedInScreen

/** A thread of the backend replacement opened on the thread detail screen shows its message. */
@RunWith(RobolectricTestRunner::class)
class ThreadDetailFragmentTest {

    @After
    fun tearDown() {
        // Koin's context is global and WorkManager keeps a static instance, so both are cleared
        // after each test for the next one to start them anew.
        stopKoin()
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun threadMessageShows() {
        LoggedInScreen.login()
        val threadId = LoggedInScreen.messageThread("Welche Fugenmasse passt?")
        val fragment = ThreadDetailFragment().apply { arguments = bundleOf("threadId" to threadId) }
        val texts = LoggedInScreen.show(fragment, "Welche Fugenmasse passt?", theme = de.braletix.app.R.style.Theme_MaterialComponents_Light_NoActionBar)
        // The texts found go into the failure message, so a failed run shows what the screen held
        // instead.
        assertTrue(texts.toString(), texts.contains("Welche Fugenmasse passt?"))
    }
}
