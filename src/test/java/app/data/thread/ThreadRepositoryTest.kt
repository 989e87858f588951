/*
 * Before each test, the backend replacement is started and Koin is loaded with the app module,
 * pass-through interceptors and the data module. The test logs in as the demo user and creates an
 * inquiry with a unique subject through the GraphQL client. It then finds that inquiry in the
 * thread list, replies, reads the detail back and archives it, and expects archiving an unknown id
 * to fail.
 */
package app.data.thread

import app.belletor.CreateInquiryV3Mutation
import app.core.result.Result
import app.data.auth.AuthRemoteSource
import app.data.auth.service.AuthService
import app.input2.InquiryInputV2
import app.lifecycle.AppModule
import backend.BackendServer
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.coroutines.await
import de.braletix.app.data.auth.model.Credentials
import de.braletix.app.data.graphql.type.ContactChannel
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.koin.core.Koin
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import retrofit2.Retrofit

/**
 * Thread list, detail, reply and archive through ThreadRepository as the thread module builds it,
 * against the backend replacement on the test baseUrl.
 */
class ThreadRepositoryTest {
    private lateinit var koin: Koin
    /**
     * Null until login; the authorization interceptor reads it on each request, so calls made
     * before login go out without a bearer header.
     */
    private var token: String? = null

    @Before
    fun setUp() {
        BackendServer.ensureStarted()
        // One instance serves every replaced qualifier and forwards requests unchanged.
        val passThrough = Interceptor { it.proceed(it.request()) }
        val interceptors = module {
            single(AppModule.networkErrorInterceptorQualifier) { passThrough }
            single(AppModule.authInterceptorQualifier) { passThrough }
            single(AppModule.silentLoginInterceptorQualifier) { passThrough }
            single(AppModule.statusPollInterceptorQualifier) { passThrough }
            single(AppModule.graphQlStatusPollInterceptorQualifier) { passThrough }
            single(AppModule.authorizationHeaderInterceptorQualifier) {
                Interceptor { chain ->
                    chain.proceed(chain.request().newBuilder().apply { token?.let { header("Authorization", "Bearer $it") } }.build())
                }
            }
        }
        koin = startKoin { modules(AppModule.module, interceptors, module { data() }) }.koin
    }

    @After
    fun tearDown() {
        // Stopping Koin lets setUp start it again for the next test.
        stopKoin()
    }

    @Test
    fun listsReadsAnswersAndArchivesAThread(): Unit = runBlocking {
        val auth = AuthRemoteSource(koin.get<Retrofit>(AppModule.sessionRetrofitQualifier).create(AuthService::class.java))
        token = (auth.login(Credentials("demo@example.com", "Demo1234!")) as Result.Success).data.accessToken
        // The nanoTime suffix makes the subject unique, so this thread can be picked out of a list
        // that may hold threads from earlier runs.
        val subject = "Thread ${System.nanoTime()}"
        koin.get<ApolloClient>(AppModule.sessionApolloQualifier).mutate(
            CreateInquiryV3Mutation(
                InquiryInputV2("Wie dichte ich die Dusche ab?", Input.optional(subject), "test", Input.absent(), ContactChannel.MAIL, Input.absent())
            )
        ).await()
        val repository = koin.get<ThreadRepository>(threadRepositoryQualifier)

        val thread = (repository.fetchThreads() as Result.Success).data.first { it.thread.subject == subject }.thread
        // A newly created inquiry holds only its first message.
        assertEquals(1, thread.messageCount)

        assertTrue(repository.sendReply(thread.id, "Mit Silikon?", emptyList()) is Result.Success)
        val detail = (repository.fetchThread(thread.id) as Result.Success).data
        // The detail lists messages oldest first: the inquiry text, then the reply.
        assertEquals(listOf("Wie dichte ich die Dusche ab?", "Mit Silikon?"), detail.messages.map { it.content })

        assertTrue(repository.archiveThread(thread.id) is Result.Success)
        assertEquals(0, (repository.fetchUnreadMessagesCount() as Result.Success).data)
        // An unknown thread id must come back as Result.Error rather than throw.
        assertTrue(repository.archiveThread("no-such-thread") is Result.Error)
    }
}
