package common

import app.lifecycle.AppModule
import okhttp3.OkHttpClient
import org.koin.core.module.Module
import org.koin.core.qualifier.Qualifier
import org.koin.core.qualifier.TypeQualifier
import org.koin.dsl.module

/**
 * The network (Moshi, the HTTP clients, Retrofit and Apollo) and the app-wide HTTP client that Glide
 * and the call SDK share: the base client.
 */
object CommonModule {
    private val appInstance = TypeQualifier(OkHttpClient::class)

    fun appInstanceQualifier(): Qualifier = appInstance

    fun module(): Module = module {
        includes(AppModule.module)
        single(appInstance) { get<OkHttpClient>(AppModule.baseHttpClientQualifier) }
    }
}
