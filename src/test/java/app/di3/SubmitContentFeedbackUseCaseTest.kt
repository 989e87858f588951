/*
 * Covers the content feedback queue. One test submits a vote through the Koin-provided use case,
 * reads it back from the feedback repository, then polls the queue DAO until the worker has
 * drained it or fifteen seconds pass. The other test inserts two entries straight into the DAO and
 * checks the count grows by two. Both start from LoggedInScreen's logged-in app, and tearDown
 * resets Koin and WorkManager between them.
 */
package app.di3

import android.os.Looper
import androidx.work.impl.WorkManagerImpl
import app.core.result.Result
import app.data.feedback.FeedbackModule
import app.data.feedback.FeedbackRepository
import app.feedback2.ContentFeedbackQueueDao
import app.feedback2.isEmpty
import de.braletix.app.data.feedback.queue.db.ContentFeedbackQueueEntry
import de.braletix.app.data.graphql.type.Verdict
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import start.LoggedInScreen

/** A "helpful" vote on a content is kept and sent: its queue's worker empties the queue once the backend took it. */
@RunWith(RobolectricTestRunner::class)
class SubmitContentFeedbackUseCaseTest {

    @After
    fun tearDown() {
        stopKoin()
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun voteIsKeptAndSent() {
        LoggedInScreen.online()
        LoggedInScreen.login()
        val koin = GlobalContext.get()
        val submit = koin.get<SubmitContentFeedbackUseCase>(submitContentFeedbackQualifier)

        assertTrue(runBlocking { submit.submitFeedback("content-paint", Verdict.GOOD) } is Result.Success)
        // The vote must be readable from the repository right after submit, independent of the
        // upload.
        val stored = runBlocking { koin.get<FeedbackRepository>(FeedbackModule.feedbackRepositoryQualifier).getFeedback("content-paint") }
        assertTrue(stored.toString(), stored is Result.Success)

        val queue = koin.get<ContentFeedbackQueueDao>()
        val deadline = System.currentTimeMillis() + 15_000
        var sent = false
        // Idling the main Looper lets the worker's scheduled work run. The loop ends on the first
        // empty queue or at the deadline.
        while (!sent && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(100)
            sent = runBlocking { queue.isEmpty() }
        }
        assertTrue(sent)
    }

    @Test
    fun twoQueuedVotesAreBothKept() {
        LoggedInScreen.login()
        val queue = GlobalContext.get().get<ContentFeedbackQueueDao>()
        // The test compares against the starting count rather than assuming an empty queue, and a
        // null count counts as 0. For example, a start of 1 expects 3 after the inserts.
        val before = runBlocking { queue.getCount() } ?: 0
        runBlocking {
            // Two different content ids are used, so both rows must remain and the second insert
            // must not replace the first.
            queue.insert(ContentFeedbackQueueEntry(contentId = "content-paint", rating = Verdict.GOOD, tryCount = 0))
            queue.insert(ContentFeedbackQueueEntry(contentId = "content-lawn", rating = Verdict.BAD, tryCount = 0))
        }
        assertEquals(before + 2, runBlocking { queue.getCount() })
    }
}
