/*
 * Wraps a local and a remote feedback source. Submissions are stored locally, then queued
 * remotely. Stored feedback is read from the local source. Paging and closing calls go straight to
 * the remote source, and clear empties both.
 */
package app.data.feedback

import app.content.ContentElement
import app.extensions.combineAll
import app.extensions.getOrNull
import de.braletix.app.data.feedback.model.ContentFeedbackData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class FeedbackRepository(
    private val remote: FeedbackRemoteSource,
    private val local: FeedbackLocalSource
) {
    /**
     * The remote enqueue is chained with flatMap onto the result of the local add, so local
     * storage is written first.
     */
    suspend fun sendContentFeedback(feedback: ContentFeedbackData) =
        local.add(feedback)
            .flatMap { remote.enqueueContentFeedback(feedback) }

    suspend fun loadFeedbackRemote(callId: String, page: Int?, limit: Int?) =
        remote.sendThreadFeedback(callId, page, limit)

    suspend fun loadFeedbackPage(callId: String, page: Int?, limit: Int?) =
        remote.sendCallFeedback(callId, page, limit)

    suspend fun getFeedback(callId: String) =
        local.getContentFeedback(callId)

    // Emits the stored feedback of every content element that carries a feedback id.
    fun streamContentFeedback(content: List<ContentElement>): Flow<List<ContentFeedbackData>> = flow {
        emit(
            content.mapNotNull {
                it.fragments.feedbackContentElement?.contentId?.let { contentId ->
                    getFeedback(contentId).getOrNull()
                }
            }
        )
    }

    suspend fun syncFeedback(callId: String) =
        remote.closeFeedbackRequest(callId)

    /**
     * Both deleteAll and flushQueue run as arguments, local first, before combineAll sees either
     * result.
     */
    suspend fun clear() = combineAll(local.deleteAll(), remote.flushQueue())
}
