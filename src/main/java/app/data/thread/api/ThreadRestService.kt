package app.data.thread.api

import retrofit2.http.PUT
import retrofit2.http.Path

/** The thread call that goes over REST rather than GraphQL. */
interface ThreadRestService {

    /** Marks every message of the thread as read. */
    @PUT("threads/{threadId}/archive")
    suspend fun archiveThread(@Path("threadId") threadId: String)
}
