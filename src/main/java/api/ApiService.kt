package api

import de.braletix.call.sdk.remote.CallSdkExpertSession
import de.braletix.call.sdk.remote.CallSdkSessionResponse
import de.braletix.call.sdk.remote.UpdateSession
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.Path

/** The call backend: the account's expert call sessions, their status and their meetings. */
interface ApiService {

    @GET("expert-sessions")
    suspend fun getSessions(): List<CallSdkExpertSession>

    @PATCH("expert-sessions/{sessionId}")
    suspend fun updateSession(@Path("sessionId") sessionId: String, @Body update: UpdateSession)

    /** The meeting that the session's call runs in, with this user's attendee. */
    @GET("expert-sessions/{sessionId}/meeting")
    suspend fun getSessionResponse(@Path("sessionId") sessionId: String): CallSdkSessionResponse
}
