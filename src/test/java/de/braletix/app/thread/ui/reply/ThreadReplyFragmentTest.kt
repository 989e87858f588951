/*
 * Logs in, creates a message thread through LoggedInScreen and shows ThreadReplyFragment with that
 * thread's id as its argument. It then types a reply into the first EditText of the view tree and
 * fires the send menu action. It polls the ThreadRepository from Koin until the reply appears
 * among the thread's message contents. Between polls, idle sleeps real time and advances the main
 * looper, so background work and the tasks it posts back both get to run.
 */
package de.braletix.app.thread.ui.reply

import android.widget.EditText
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.work.impl.WorkManagerImpl
import app.core.result.Result
import app.data.thread.ThreadRepository
import app.data.thread.threadRepositoryQualifier
import de.braletix.app.R
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowLooper
import start.LoggedInScreen
import java.util.concurrent.TimeUnit

/** A reply typed on the reply screen and sent reaches the thread on the backend. */
@RunWith(RobolectricTestRunner::class)
class ThreadReplyFragmentTest {

    /**
     * Koin is stopped and WorkManager's delegate cleared so that the next test's application start
     * can set both up again.
     */
    @After
    fun tearDown() {
        stopKoin()
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun typedReplyIsSent() {
        LoggedInScreen.login()
        val threadId = LoggedInScreen.messageThread("Welche Fugenmasse passt?")
        // This is the same repository instance that the polling loop below reads the thread from.
        val repository = GlobalContext.get().get<ThreadRepository>(threadRepositoryQualifier)
        val fragment = ThreadReplyFragment().apply { arguments = bundleOf("threadId" to threadId) }
        LoggedInScreen.show(fragment, "-", tries = 2, theme = R.style.Theme_MaterialComponents_Light_NoActionBar)

        // The layout's bindings (the field's text watcher among them) are set on the next frames.
        repeat(20) { if (DataBindingUtil.findBinding<ViewDataBinding>(fragment.requireView())?.hasPendingBindings() != false) idle(100) }
        // findEditText searches depth first; the !! fails the test if the layout holds no
        // EditText.
        fragment.requireView().findEditText()!!.setText("Die graue, bitte.")
        // The send action goes straight into the fragment's menu handler, so no toolbar has to be
        // inflated or tapped.
        fragment.onOptionsItemSelected(RoboMenuItem(R.id.action_send))
        var contents = emptyList<String>()
        // At most 30 fetches with 100 ms between them, about three seconds. A fetch that is not
        // Result.Success throws a ClassCastException and fails the test.
        repeat(30) {
            contents = runBlocking { (repository.fetchThread(threadId) as Result.Success).data.messages.map { it.content } }
            if ("Die graue, bitte." !in contents) idle(100)
        }
        // The fetched contents become the failure message, so a miss shows what the thread did
        // hold.
        assertTrue(contents.toString(), "Die graue, bitte." in contents)
    }

    private fun idle(ms: Long) {
        Thread.sleep(ms)
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS)
    }

    /**
     * Children are searched in index order and the first match wins.
     */
    private fun android.view.View.findEditText(): EditText? = when (this) {
        is EditText -> this
        is android.view.ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).findEditText() }
        else -> null
    }
}
