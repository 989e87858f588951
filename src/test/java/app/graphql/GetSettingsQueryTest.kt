/*
 * Starts Koin with AppModule and pass-through interceptors before each test and stops it after.
 * Two queries are then sent through the session ApolloClient, each wrapped in newBuilder's query
 * and map chain, which turns the Apollo response into a Result. ensureStarted brings up the
 * backend replacement that serves the answers the assertions expect.
 */
package app.graphql

import app.content.query.DashboardFeedQuery
import app.core.result.Result
import app.lifecycle.AppModule
import app.network.graphql.newBuilder
import backend.BackendServer
import com.apollographql.apollo.ApolloClient
import de.braletix.app.data.graphql.type.CountryCode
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

/**
 * The settings and dashboard operations, sent through the ApolloClient that AppModule builds and
 * the app's result builder, against the backend replacement on the test baseUrl.
 */
class GetSettingsQueryTest {
    /**
     * Set in setUp for each test and dropped by stopKoin in tearDown.
     */
    private lateinit var koin: Koin

    @Before
    fun setUp() {
        BackendServer.ensureStarted()
        // One pass-through serves all six interceptor qualifiers, so requests reach the server
        // unchanged and no auth state is needed.
        val passThrough = Interceptor { it.proceed(it.request()) }
        val interceptors = module {
            single(AppModule.networkErrorInterceptorQualifier) { passThrough }
            single(AppModule.authInterceptorQualifier) { passThrough }
            single(AppModule.silentLoginInterceptorQualifier) { passThrough }
            single(AppModule.statusPollInterceptorQualifier) { passThrough }
            single(AppModule.graphQlStatusPollInterceptorQualifier) { passThrough }
            single(AppModule.authorizationHeaderInterceptorQualifier) { passThrough }
        }
        koin = startKoin { modules(AppModule.module, interceptors) }.koin
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun readsSettingsAndDashboardFeed(): Unit = runBlocking {
        val apollo = koin.get<ApolloClient>(AppModule.sessionApolloQualifier)
        val settings = newBuilder()
            .query { apollo.query(GetSettingsQuery("de.braletix.app", "1.0", "212", CountryCode.DE)) }
            .map { it.settings }
        // If the call returned an error, the cast to Result.Success throws ClassCastException and
        // fails the test.
        val features = (settings as Result.Success).data.features
        assertTrue(features.loyaltyActive)
        // The seven legal documents and the loyalty flag are values served by the backend
        // replacement.
        assertEquals(7, settings.data.legalContent.documents.size)

        val feed = newBuilder().query { apollo.query(DashboardFeedQuery()) }.map { it.dashboardFeed }
        assertTrue((feed as Result.Success).data.isNotEmpty())
    }
}
