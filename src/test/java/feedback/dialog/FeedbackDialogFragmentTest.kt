/*
 * Opens the rating dialog from a message thread shown on ThreadDetailFragment. One test taps the
 * fourth star and sends, then reads the sent feedback from the backend. The other closes the
 * dialog and checks that CancelFeedbackWorker succeeds and that the thread no longer has a
 * feedback request. Both use openRatingDialog, and they find views by type and text through find,
 * because the views carry no tags to look them up by.
 */
package feedback.dialog

import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RatingBar
import androidx.core.os.bundleOf
import androidx.work.WorkInfo
import androidx.work.impl.WorkManagerImpl
import app.core.result.Result
import app.data.thread.ThreadRepository
import app.data.thread.threadRepositoryQualifier
import backend.BackendServer
import de.braletix.app.R
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import start.LoggedInScreen
import thread.detail.ThreadDetailFragment
import java.util.concurrent.TimeUnit

/**
 * The rating dialog that a thread's "Rate our answer" opens: the stars given are sent and the dialog goes;
 * dismissed, it closes the thread's feedback request.
 */
@RunWith(RobolectricTestRunner::class)
class FeedbackDialogFragmentTest {

    /**
     * LoggedInScreen is closed before Koin stops, then WorkManager is reset for the next test.
     */
    @After
    fun tearDown() {
        LoggedInScreen.close()
        stopKoin()
        WorkManagerImpl.setDelegate(null)
    }

    /**
     * This sleeps real time and advances the main looper by the same amount.
     */
    private fun idle(ms: Long) {
        Thread.sleep(ms)
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS)
    }

    /** The first view under [view] that [matches] (the binding takes the layout's tags off its views). */
    private fun find(view: View, matches: (View) -> Boolean): View? = when {
        matches(view) -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), matches) }
        else -> null
    }

    /**
     * The !! fails the test if the dialog has no button with that label.
     */
    private fun button(dialog: FeedbackDialogFragment, text: String): View =
        find(dialog.requireView()) { it is Button && it.text.toString() == text }!!

    /** A message inquiry of the demo user, its thread on the thread detail screen, the rating dialog opened there. */
    private fun openRatingDialog(): Pair<String, FeedbackDialogFragment> {
        LoggedInScreen.login()
        val threadId = LoggedInScreen.messageThread("Welcher Lack hält draußen?")
        val fragment = ThreadDetailFragment().apply { arguments = bundleOf("threadId" to threadId) }
        // show returns the texts visible on the screen, which are checked for the rating entry.
        val texts = LoggedInScreen.show(fragment, "Welcher Lack hält draußen?", theme = R.style.Theme_MaterialComponents_Light_NoActionBar)
        assertTrue(texts.toString(), "Rate our answer" in texts)
        fragment.requireView().findViewById<View>(R.id.feedbackButton)!!.performClick()
        idle(600)
        // The cast fails if no dialog was added under that tag in the fragment's child manager.
        val dialog = fragment.childFragmentManager.findFragmentByTag("TAG_FEEDBACK_DIALOG_THREAD_DETAIL") as FeedbackDialogFragment
        assertEquals(View.VISIBLE, dialog.requireView().visibility)
        return threadId to dialog
    }

    @Test
    fun threadRatingIsSentAndTheDialogCloses() {
        // The backend is started here so that the test can read the feedback it receives.
        val backend = BackendServer.ensureStarted()
        val (threadId, dialog) = openRatingDialog()
        // A tap on the fourth star of the first bar, once the shown content is laid out.
        idle(100)
        val stars = find(dialog.requireView()) { it is RatingBar } as RatingBar
        // The x position lies 70 percent across the bar's content width. For example, a 500-pixel
        // bar with no padding gives x = 350. With five stars, 70 percent falls inside the fourth
        // star, which the rating check below expects.
        val x = stars.paddingLeft + (stars.width - stars.paddingLeft - stars.paddingRight) * 0.7f
        // A down and an up at the same point make a single tap.
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { action ->
            stars.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, stars.height / 2f, 0))
        }
        idle(100)
        val send = button(dialog, "Send rating")
        // If the tap missed, the failure message shows the rating and the width of the bar.
        assertTrue("stars ${stars.rating} of a bar ${stars.width} wide", send.isEnabled)
        send.performClick()
        // This waits up to about three seconds for the dialog to be removed.
        repeat(30) { if (dialog.isAdded) idle(100) }

        assertEquals(false, dialog.isAdded)
        // last throws if the backend received no sendThreadFeedback entry for the user.
        val sent = backend.feedback("demo@example.com").last { it["kind"] == "sendThreadFeedback" }
        assertEquals(threadId, sent["threadId"])
        // The rating is read as a Number, so an Int, Long or Double value all compare as 4.
        assertEquals(4, (sent["rating"] as Number).toInt())
    }

    @Test
    fun dismissedDialogClosesTheThreadsFeedbackRequest() {
        LoggedInScreen.online()
        val (threadId, dialog) = openRatingDialog()
        button(dialog, "Close").performClick()
        idle(200)

        assertEquals(false, dialog.isAdded)
        // awaitWork returns the state that the named work reached.
        assertEquals(WorkInfo.State.SUCCEEDED, LoggedInScreen.awaitWork("CancelFeedbackWorker"))
        val thread = runBlocking { GlobalContext.get().get<ThreadRepository>(threadRepositoryQualifier).fetchThread(threadId) }
        // A null feedbackRequestId means the request is closed.
        assertEquals(null, (thread as Result.Success).data.feedbackRequestId)
    }
}
