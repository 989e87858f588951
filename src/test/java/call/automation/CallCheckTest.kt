/*
 * Follows an expert call end to end against the backend server. It logs in over Retrofit,
 * registers a push token and creates a call inquiry through a GraphQL mutation, then uses
 * RequestManager and CallCheck to find, accept, join and end the session. One OkHttpClient serves
 * all of these calls. Its interceptor reads the shared token variable on every request, so the
 * login goes out without an Authorization header and each later request carries the bearer token.
 */
package call.automation

import api.ApiServiceProvider
import app.belletor.CreateInquiryV3Mutation
import app.call2.CallStateHolder
import app.core.result.Result
import app.data.auth.AuthRemoteSource
import app.data.auth.service.AuthService
import app.data.token.api.PushService
import app.input2.InquiryInputV2
import backend.BackendServer
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.coroutines.await
import de.braletix.app.data.auth.model.Credentials
import de.braletix.app.data.graphql.type.ContactChannel
import de.braletix.app.data.push.model.PushToken
import expert.remote.CallResult
import expert.remote.NetworkCallMapper
import expert.remote.RequestManager
import expert.remote.SessionSelector
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import logging.Logger
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * The check for an incoming expert call, through the call backend's requests, against the backend
 * replacement: a call inquiry opens a session, which is found, accepted, joined and ended.
 */
class CallCheckTest {
    private val logger = object : Logger {
        override val minLevel = Int.MAX_VALUE
        override fun write(level: Int, tag: String, message: String) = Unit
    }

    @Test
    fun findsAcceptsJoinsAndEndsTheExpertsCall(): Unit = runBlocking {
        val baseUrl = BackendServer.ensureStarted().baseUrl()
        // Read at call time by the interceptor below; null means no header is added.
        var token: String? = null
        val client = OkHttpClient.Builder().addInterceptor(Interceptor { chain ->
            chain.proceed(chain.request().newBuilder().apply { token?.let { header("Authorization", "Bearer $it") } }.build())
        }).build()
        val retrofit = Retrofit.Builder().baseUrl(baseUrl).client(client).addConverterFactory(MoshiConverterFactory.create()).build()
        // A failed login fails the test with a ClassCastException at the cast.
        token = (AuthRemoteSource(retrofit.create(AuthService::class.java)).login(Credentials("demo@example.com", "Demo1234!"))
            as Result.Success).data.accessToken
        retrofit.create(PushService::class.java).registerToken(PushToken("push-token"))
        // Built on the same client, so the mutation is sent with the bearer token.
        ApolloClient.builder().serverUrl(baseUrl + "graphql").okHttpClient(client).build().mutate(
            CreateInquiryV3Mutation(
                InquiryInputV2("Bitte rufen Sie mich an.", Input.optional("Videoberatung"), "test", Input.absent(), ContactChannel.CALL, Input.absent())
            )
        ).await()

        // ApiServiceProvider takes the client and logger as lambdas and is invoked at once; the
        // service it builds shares the authorized client.
        val requests = RequestManager(ApiServiceProvider(baseUrl, { client }, { logger })(), Dispatchers.IO, NetworkCallMapper(logger))
        val check = CallCheck(logger, CallStateHolder(logger), requests, SessionSelector())
        // The !! fails the test if no recent call is found.
        val session = check.getMostRecentCall()!!
        assertEquals("opened", session.state)

        assertTrue(requests.acceptCall(session.id) is CallResult.Success)
        // The join data fetched for the accepted session must match its id and carry a non-blank
        // join token.
        val meeting = (requests.getSessionResponse(session.id) as CallResult.Success).value
        assertEquals(session.id, meeting.id)
        assertTrue(meeting.attendee.joinToken.isNotBlank())

        assertTrue(requests.endCall(session.id) is CallResult.Success)
        // Accepting a call that has already ended has to fail.
        assertTrue(requests.acceptCall(session.id) is CallResult.Failure)
        val sessions = (requests.getSessionsOrderedByPriority() as CallResult.Success).value
        // Only this session's entry is kept, so other sessions on the server cannot make the
        // result non-null.
        assertNull(SessionSelector().findActiveSession(sessions.filter { it.id == session.id }))
    }
}
