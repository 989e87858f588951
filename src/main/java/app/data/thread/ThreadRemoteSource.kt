/*
 * Reads inquiry threads through Apollo GraphQL queries, archives a thread over REST, and sends
 * replies through a GraphQL mutation. Each call returns a Result2. The unread count is derived
 * from a full getThreads fetch, so it fails whenever that fetch fails. sendReply sends an empty
 * file list as a null optional input rather than an empty list.
 */
package app.data.thread

import app.core.result.Result as Result2
import app.data.thread.api.ThreadRestService
import app.graphql.GetInquiriesQuery
import app.graphql.GetThreadDetailQuery
import app.lifecycle.restResultBuilder
import app.network.graphql.newBuilder
import app.threadresponse.SendThreadResponseMutation
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Input

class ThreadRemoteSource(
    private val apollo: ApolloClient,
    private val restService: ThreadRestService,
) {

    /**
     * Unwraps the query's data to its inquiries list, so callers get that list and not the whole
     * response.
     */
    suspend fun getThreads(): Result2<List<GetInquiriesQuery.Inquiry>> = newBuilder()
        .query { apollo.query(GetInquiriesQuery()) }
        .map { it.inquiries }

    /**
     * Unwraps the thread nested under inquiryForThreadId for the given id.
     */
    suspend fun getThread(threadId: String): Result2<GetThreadDetailQuery.Thread> = newBuilder()
        .query { apollo.query(GetThreadDetailQuery(threadId)) }
        .map { it.inquiryForThreadId.thread }

    /** Counts the threads that have unread messages. */
    suspend fun getUnreadMessagesCount(): Result2<Int> = getThreads()
        .map { inquiries -> inquiries.count { it.thread.hasUnreadMessages } }

    /**
     * Uses the REST result builder instead of the GraphQL one, because this call goes through
     * ThreadRestService.
     */
    suspend fun archiveThread(threadId: String): Result2<Unit> = restResultBuilder()
        .call { restService.archiveThread(threadId) }

    /** Succeeds with the id of the sent message. */
    suspend fun sendReply(threadId: String, text: String, fileUrls: List<String>): Result2<String> = newBuilder()
        .mutate { apollo.mutate(SendThreadResponseMutation(threadId, text, Input.optional(fileUrls.ifEmpty { null }))) }
        .map { it.sendThreadResponse }
}
