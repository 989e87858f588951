package app.lifecycle

import app.extensions.baseUrl
import app.raffle2.getFormInputType
import app.network.interceptor.CustomTimeoutInterceptor
import com.apollographql.apollo.ApolloClient
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import de.braletix.app.data.graphql.type.CustomScalar
import io.ApolloJsonSerializer
import io.ScalarAdapters
import java.io.File
import okhttp3.Cache
import okhttp3.Interceptor
import org.koin.android.ext.koin.androidContext
import okhttp3.OkHttpClient
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * The network's Koin qualifiers and definitions: one Moshi, two OkHttp clients, a Retrofit on
 * each, and the ApolloClient on the GraphQL endpoint, all under [baseUrl].
 *
 * The base client sends every request with the API key, user agent and, where the request needs
 * it, the bearer token. The session client also blocks requests that need a token while none is
 * stored, logs in again silently after a 401, and polls a 202's status or a GraphQL answer's
 * status cursor. The interceptors that need the app's own parts are looked up under the
 * qualifiers below.
 */
object AppModule {
    val moshiKey = named("moshi")
    val baseHttpClientQualifier = named("baseHttpClient")
    val sessionHttpClientQualifier = named("sessionHttpClient")
    val retrofitQualifier = named("retrofit")
    val sessionRetrofitQualifier = named("sessionRetrofit")
    val sessionApolloQualifier = named("sessionApollo")
    val httpCacheQualifier = named("httpCache")

    val networkErrorInterceptorQualifier = named("networkErrorInterceptor")
    val authorizationHeaderInterceptorQualifier = named("authorizationHeaderInterceptor")
    val authInterceptorQualifier = named("authInterceptor")
    val silentLoginInterceptorQualifier = named("silentLoginInterceptor")
    val statusPollInterceptorQualifier = named("statusPollInterceptor")
    val graphQlStatusPollInterceptorQualifier = named("graphQlStatusPollInterceptor")

    const val GRAPHQL_PATH = "graphql"
    private const val HTTP_CACHE_SIZE = 10L * 1024 * 1024

    val module = module {
        // The raffle form's stored inputs are read back by their "__typename".
        single(moshiKey) { Moshi.Builder().add(getFormInputType()).addLast(KotlinJsonAdapterFactory()).build() }

        single(baseHttpClientQualifier) {
            OkHttpClient.Builder()
                .addInterceptor(get<Interceptor>(networkErrorInterceptorQualifier))
                .addInterceptor(CustomTimeoutInterceptor())
                .addInterceptor(get<Interceptor>(authorizationHeaderInterceptorQualifier))
                .build()
        }

        // The session interceptors run before the header interceptor, so a request repeated after a
        // silent login gets the new token.
        single(sessionHttpClientQualifier) {
            get<OkHttpClient>(baseHttpClientQualifier).newBuilder()
                .apply {
                    interceptors().addAll(
                        1,
                        listOf(
                            get<Interceptor>(authInterceptorQualifier),
                            get<Interceptor>(silentLoginInterceptorQualifier),
                            get<Interceptor>(statusPollInterceptorQualifier),
                            get<Interceptor>(graphQlStatusPollInterceptorQualifier)
                        )
                    )
                }
                .build()
        }

        single(retrofitQualifier) { retrofit(get(baseHttpClientQualifier), get(moshiKey)) }

        single(sessionRetrofitQualifier) { retrofit(get(sessionHttpClientQualifier), get(moshiKey)) }

        single(sessionApolloQualifier) {
            ApolloClient.builder()
                .serverUrl(baseUrl + GRAPHQL_PATH)
                .okHttpClient(get(sessionHttpClientQualifier))
                .addCustomTypeAdapter(CustomScalar.BONUSBOOKLETREWARDID, ScalarAdapters().jsonAdapter)
                .build()
        }

        // The HTTP cache directory; logging out empties it.
        single(httpCacheQualifier) { Cache(File(androidContext().cacheDir, "http-cache"), HTTP_CACHE_SIZE) }

        // Turns stored GraphQL answers into JSON and back, with the session client's scalar adapters.
        single(graphQlSerializerKey) { ApolloJsonSerializer(get(sessionApolloQualifier)) }
    }

    private fun retrofit(client: OkHttpClient, moshi: Moshi): Retrofit =
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .build()
}

/**
 * The qualifier of the [ApolloJsonSerializer] that stores GraphQL answers as JSON.
 */
@JvmField
val graphQlSerializerKey = named("graphQlSerializer")

fun getGraphQlSerializerKey() = graphQlSerializerKey
