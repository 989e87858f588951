/*
 * Returns the repository's inquiry list as is, with no filtering or mapping added.
 */
package thread

import app.core.result.Result as Result2
import app.data.thread.ThreadRepository
import app.graphql.GetInquiriesQuery

class GetThreadListUseCase(private val repository: ThreadRepository) {
    suspend fun getThreads(): Result2<List<GetInquiriesQuery.Inquiry>> = repository.fetchThreads()
}
