/*
 * Serves as a factory function for the call backend's Retrofit service, with JSON read and written
 * by a default Moshi instance.
 */
package api

import com.squareup.moshi.Moshi
import logging.Logger
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import ui.extensions.i

/** Builds the [ApiService] on [baseUrl] once, at its first call, with the client that [getOkHttpClient] gives. */
class ApiServiceProvider(
    private val baseUrl: String,
    private val getOkHttpClient: () -> OkHttpClient,
    private val getLogger: () -> Logger,
) : () -> ApiService {

    /**
     * A Kotlin lazy is synchronized by default, so concurrent first calls build one service and
     * log once; neither the client nor the logger provider is called before then.
     */
    private val service by lazy {
        getLogger().i(message = "Creating call service for $baseUrl")
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(getOkHttpClient())
            .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().build()))
            .build()
            .create(ApiService::class.java)
    }

    override fun invoke(): ApiService = service
}
