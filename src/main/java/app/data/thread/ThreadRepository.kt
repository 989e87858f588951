package app.data.thread

import app.core.result.FailureException
import app.core.result.Result as Result2
import app.graphql.GetInquiriesQuery
import app.graphql.GetThreadDetailQuery
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

/**
 * Delegates to [ThreadRemoteSource] and publishes the unread count of successful fetches to
 * [streamUnreadMessagesCount].
 */
class ThreadRepository(private val remote: ThreadRemoteSource) {
    private val unreadMessagesCountFlow = MutableSharedFlow<Int>()

    suspend fun fetchThreads(): Result2<List<GetInquiriesQuery.Inquiry>> = remote.getThreads()

    suspend fun fetchThread(threadId: String): Result2<GetThreadDetailQuery.Thread> = remote.getThread(threadId)

    /** Once the thread is read, the unread count is fetched again. */
    suspend fun archiveThread(threadId: String): Result2<Unit> =
        remote.archiveThread(threadId).alsoOnSuccess { fetchUnreadMessagesCount() }

    suspend fun sendReply(threadId: String, text: String, fileUrls: List<String>): Result2<String> =
        remote.sendReply(threadId, text, fileUrls)

    suspend fun fetchUnreadMessagesCount(): Result2<Int> =
        remote.getUnreadMessagesCount().alsoOnSuccess { unreadMessagesCountFlow.emit(it) }

    /** Emits a freshly fetched unread count, then every later update. Throws if the fetch fails. */
    fun streamUnreadMessagesCount(): Flow<Int> = flow {
        fetchUnreadMessagesCount()
            .alsoOnSuccess { emit(it) }
            .onError { throw FailureException(it) }
        emitAll(unreadMessagesCountFlow)
    }
}
