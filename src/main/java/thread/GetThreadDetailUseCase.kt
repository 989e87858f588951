/*
 * Fetches one thread by id and, when the fetch succeeds and the thread has unread messages,
 * archives that thread.
 */
package thread

import app.core.result.Result as Result2
import app.data.thread.ThreadRepository
import app.graphql.GetThreadDetailQuery

class GetThreadDetailUseCase(
    private val repository: ThreadRepository
) {
    suspend fun getThreadDetail(threadId: String): Result2<GetThreadDetailQuery.Thread> = repository.fetchThread(threadId).alsoOnSuccess {
        // Runs only after a successful fetch.
        if (it.hasUnreadMessages){
            repository.archiveThread(threadId)
        }
    }
}
