/*
 * Registers in Koin the OkHttp interceptors that AppModule's clients look up under its qualifiers.
 * The key constant, the header value under httpHeaderQualifier and the base URL go to several
 * interceptors. The CredentialStore under credentialStoreKey feeds the header, auth and
 * silent-login ones. The silent-login interceptor gets a response checker built here and reports
 * back through a listener; the two status-poll interceptors decode the poll response, one from the
 * REST base URL and one from the GraphQL endpoint.
 */
package app.network.interceptor

import app.data.auth.AuthRepository
import app.data.auth.authRepositoryKey
import app.data.auth.credentialStoreKey
import app.data.auth.authDataStoreKey
import app.di15.analyticsQualifier
import app.di15.httpHeaderQualifier
import app.di15.appInfoQualifier
import app.errors.ErrorFormatter
import app.errors.ErrorInfoMapper
import app.extensions.baseUrl
import app.lifecycle.AppModule
import app.lifecycle.LifecycleListener
import app.network.errors.ResponseAuthChecker
import auth.CredentialStore
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import de.braletix.app.data.auth.model.AuthResponse
import de.braletix.app.data.network.graphql.GraphQlResponse
import de.braletix.app.data.network.interceptor.DorsaTroResponse
import de.braletix.app.data.network.interceptor.GraphQlDorsaTroResponse
import okhttp3.Interceptor
import org.koin.dsl.module

/**
 * The key the backend gives the app is not in the sources; the backend replacement under stubs/
 * doesn't check it.
 */
private const val API_KEY = "customer-app"

/**
 * The interceptors that AppModule's HTTP clients look up, under its qualifiers.
 */
val interceptorModule = module {
    // single means Koin builds each interceptor on first lookup and hands that same instance to
    // every later lookup under the qualifier.
    single<Interceptor>(AppModule.networkErrorInterceptorQualifier) { NetworkErrorInterceptor() }

    single<Interceptor>(AppModule.authorizationHeaderInterceptorQualifier) {
        AuthorizationHeaderInterceptor(API_KEY, get<CredentialStore>(credentialStoreKey), get(httpHeaderQualifier))
    }

    single<Interceptor>(AppModule.authInterceptorQualifier) { AuthInterceptor(get(credentialStoreKey)) }

    // The Moshi instance comes from Koin under moshiKey, so these adapters use its configuration.
    single<Interceptor>(AppModule.silentLoginInterceptorQualifier) {
        val moshi = get<Moshi>(AppModule.moshiKey)
        // Any as the payload type lets the checker parse the GraphQL envelope of any response
        // without knowing its data shape.
        val graphQlAdapter: JsonAdapter<GraphQlResponse<Any>> =
            moshi.adapter(Types.newParameterizedType(GraphQlResponse::class.java, Any::class.java))
        // The login state follows every outcome of a silent login: logged out, logged in again, or
        // consent missing. The repository is looked up when that happens, as it is built on the
        // client that this interceptor belongs to.
        val refreshLoginState = object : LifecycleListener {
            override fun onStart() = get<AuthRepository>(authRepositoryKey).refreshLoginState()

            override fun onStop() = get<AuthRepository>(authRepositoryKey).refreshLoginState()

            override fun onRelease() = get<AuthRepository>(authRepositoryKey).refreshLoginState()
        }
        // The checker is created here with new ErrorFormatter and ErrorInfoMapper instances rather
        // than taken from Koin; analytics is looked up for both the checker and the interceptor.
        SilentLoginInterceptor(
            analytics = get(analyticsQualifier),
            apiKey = API_KEY,
            appInfo = get(appInfoQualifier),
            authManager = get(credentialStoreKey),
            authValidator = ResponseAuthChecker(get(analyticsQualifier), ErrorFormatter(), ErrorInfoMapper(), graphQlAdapter),
            baseUrl = baseUrl,
            consentManager = get(authDataStoreKey),
            jsonAuthAdapter = moshi.adapter(AuthResponse::class.java),
            obiUserAgent = get(httpHeaderQualifier),
            silentRefreshCallback = refreshLoginState
        )
    }

    // Each poll interceptor gets new SilentPollDelay and SilentPollValidator instances, not shared
    // ones.
    single<Interceptor>(AppModule.statusPollInterceptorQualifier) {
        StatusPollInterceptor(
            apiKey = API_KEY,
            baseUrl = baseUrl,
            jsonAdapter = get<Moshi>(AppModule.moshiKey).adapter(DorsaTroResponse::class.java),
            obiUserAgent = get(httpHeaderQualifier),
            silentPollDelay = SilentPollDelay(),
            silentPollValidator = SilentPollValidator()
        )
    }

    single<Interceptor>(AppModule.graphQlStatusPollInterceptorQualifier) {
        // The URL is baseUrl plus GRAPHQL_PATH, and the adapter reads the GraphQL envelope around
        // GraphQlDorsaTroResponse, where the REST poller reads a plain DorsaTroResponse.
        GraphQlStatusPollInterceptor(
            apiKey = API_KEY,
            graphQlUrl = baseUrl + AppModule.GRAPHQL_PATH,
            extractStatusCursor = CursorParser(),
            jsonAdapter = get<Moshi>(AppModule.moshiKey).adapter(
                Types.newParameterizedType(GraphQlResponse::class.java, GraphQlDorsaTroResponse::class.java)
            ),
            obiUserAgent = get(httpHeaderQualifier),
            silentPollDelay = SilentPollDelay(),
            silentPollValidator = SilentPollValidator()
        )
    }
}
