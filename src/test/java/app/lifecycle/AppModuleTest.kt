/*
 * Starts Koin with AppModule and replaces its interceptors: five pass requests through unchanged,
 * and the authorization header one adds a Bearer header from the token field once it is set. The
 * test signs in through AuthRemoteSource on the session Retrofit, first with a wrong password and
 * then a right one, and stores the access token. It then calls the status alert service on the
 * other Retrofit and the consent update on the session Retrofit.
 */
package app.lifecycle

import app.core.result.Result
import app.data.auth.AuthRemoteSource
import app.data.auth.service.AuthService
import app.statusalert.api.StatusAlertService
import app.user.UserService
import backend.BackendServer
import de.braletix.app.data.auth.model.Credentials
import de.braletix.app.data.common.UserUpdate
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
 * The REST services on the Retrofit instances that AppModule builds, against the backend
 * replacement on the test baseUrl. The app's own interceptors are left out: a header interceptor
 * here sends the token the test got by signing in.
 */
class AppModuleTest {
    private lateinit var koin: Koin
    /**
     * Null until sign-in succeeds, so the login requests go out without an Authorization header.
     */
    private var token: String? = null

    @Before
    fun setUp() {
        BackendServer.ensureStarted()
        val passThrough = Interceptor { it.proceed(it.request()) }
        val interceptors = module {
            single(AppModule.networkErrorInterceptorQualifier) { passThrough }
            single(AppModule.authInterceptorQualifier) { passThrough }
            single(AppModule.silentLoginInterceptorQualifier) { passThrough }
            single(AppModule.statusPollInterceptorQualifier) { passThrough }
            single(AppModule.graphQlStatusPollInterceptorQualifier) { passThrough }
            single(AppModule.authorizationHeaderInterceptorQualifier) {
                // token is read each time a request is built, not when Koin creates the
                // interceptor, so calls after sign-in carry it.
                Interceptor { chain ->
                    chain.proceed(chain.request().newBuilder().apply { token?.let { header("Authorization", "Bearer $it") } }.build())
                }
            }
        }
        koin = startKoin { modules(AppModule.module, interceptors) }.koin
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun signsInReadsTheStatusAlertAndUpdatesConsent(): Unit = runBlocking {
        val session = koin.get<Retrofit>(AppModule.sessionRetrofitQualifier)
        val remote = AuthRemoteSource(session.create(AuthService::class.java))
        // A wrong password must come back as Result.Error rather than as success.
        assertTrue(remote.login(Credentials("demo@example.com", "wrong")) is Result.Error)
        val auth = (remote.login(Credentials("demo@example.com", "Demo1234!")) as Result.Success).data
        assertTrue(auth.accessToken.isNotBlank())
        token = auth.accessToken

        // The status alert uses the Retrofit under retrofitQualifier; the title is the one the
        // backend replacement serves.
        val alert = koin.get<Retrofit>(AppModule.retrofitQualifier).create(StatusAlertService::class.java).getStatusAlert()
        assertEquals("Wartungsarbeiten", alert.title)

        // No assertion follows; the test only needs this call, sent with the token set above, to
        // complete without throwing.
        session.create(UserService::class.java).updateConsent(UserUpdate(consent = null))
    }
}
