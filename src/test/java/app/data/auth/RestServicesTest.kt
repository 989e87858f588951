/*
 * Starts the backend replacement and loads the app module with its interceptors swapped for
 * pass-through ones, then drives REST services created from the session Retrofit client. A new
 * user is registered and logs in; the returned token is sent as a bearer header on every later
 * call, and each further service is checked against the replacement's answers.
 */
package app.data.auth

import api.PasswordResetService
import app.api.AttachmentService
import app.data.auth.service.AuthService
import app.data.token.api.PushService
import app.lifecycle.AppModule
import app.statusalert.api.StatusAlertService
import app.user.UserService
import backend.BackendServer
import de.braletix.app.data.auth.model.Address
import de.braletix.app.data.auth.model.PasswordReset
import de.braletix.app.data.auth.model.Registration
import de.braletix.app.data.common.Consent
import de.braletix.app.data.common.UserUpdate
import de.braletix.app.data.push.model.PushToken
import kotlinx.coroutines.runBlocking
import legalapi.LegalService
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import rest.RestService
import retrofit2.Retrofit

/** The app's REST services, through the Retrofit clients that AppModule builds, against the backend replacement. */
class RestServicesTest {
    /**
     * The authorization interceptor reads this on each request, so setting it after login signs
     * all later calls; while null, no header is sent.
     */
    private var token: String? = null

    @After
    fun tearDown() {
        // Koin refuses to start while already running, so it is stopped after each test.
        stopKoin()
    }

    @Test
    fun registeredUserAcceptsConsentAndUsesTheSignedInCalls(): Unit = runBlocking {
        BackendServer.ensureStarted()
        // Forwards each request untouched, so the app's error, auth, silent login and status poll
        // handling cannot alter or retry the calls.
        val passThrough = Interceptor { it.proceed(it.request()) }
        val koin = startKoin {
            modules(AppModule.module, module {
                listOf(
                    AppModule.networkErrorInterceptorQualifier, AppModule.authInterceptorQualifier,
                    AppModule.silentLoginInterceptorQualifier, AppModule.statusPollInterceptorQualifier,
                    AppModule.graphQlStatusPollInterceptorQualifier,
                ).forEach { single(it) { passThrough } }
                // Replaces the app's authorization header interceptor with one that reads the
                // test's token field.
                single(AppModule.authorizationHeaderInterceptorQualifier) {
                    Interceptor { chain ->
                        chain.proceed(chain.request().newBuilder().apply { token?.let { header("Authorization", "Bearer $it") } }.build())
                    }
                }
            })
        }.koin
        val retrofit = koin.get<Retrofit>(AppModule.sessionRetrofitQualifier)
        val auth = retrofit.create(AuthService::class.java)
        // nanoTime makes the address unique, so repeated runs against the same server register a
        // new user each time.
        val email = "rest-${System.nanoTime()}@example.com"
        auth.register(Registration(email, "Ada", "Berg", "female", "customer",
            Address("Ring", "1", "53111", "Bonn", "de"), Consent(additionalOptIns = null), "Secret-42", null, null))
        val first = auth.login(email, "Secret-42")
        // The registration carries no terms or privacy consent, so the first login lists both as
        // missing.
        assertEquals(listOf("termsAndConditionsApp", "dataPrivacyStatement"), first.missingConsent)
        token = first.accessToken

        val users = retrofit.create(UserService::class.java)
        // Giving values for both consents must empty the missing list on the next login.
        users.updateConsent(UserUpdate(consent = Consent(termsAndConditionsApp = "3", dataPrivacyStatement = "5", additionalOptIns = null)))
        assertTrue(auth.login(email, "Secret-42").missingConsent!!.isEmpty())

        val push = retrofit.create(PushService::class.java)
        push.registerToken(PushToken("push-1"))
        // deleteTokens returns a Retrofit Response, so success is judged by its status rather than
        // a body.
        assertTrue(push.deleteTokens().isSuccessful)
        retrofit.create(PasswordResetService::class.java).doPasswordReset(PasswordReset(email))
        assertEquals("Wartungsarbeiten", retrofit.create(StatusAlertService::class.java).getStatusAlert().title)
        // fetchPage takes a full URL, built here from the replacement server's base URL.
        val legal = retrofit.create(LegalService::class.java).fetchPage(BackendServer.ensureStarted().baseUrl() + "legal/privacy")
        assertTrue(legal.string().contains("Datenschutzhinweise"))
        val attachment = retrofit.create(AttachmentService::class.java)
            .postAttachment("image/png", byteArrayOf(1, 2, 3).toRequestBody("image/png".toMediaType()))
        // The created attachment is identified through the Location header of the response.
        assertTrue(attachment.headers()["Location"]!!.contains("/attachments/"))
        assertEquals(emptyList<Any>(), retrofit.create(RestService::class.java).getMailInquiries())
    }
}
