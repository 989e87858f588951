package common

import okhttp3.OkHttpClient
import org.koin.core.module.Module
import org.koin.core.qualifier.Qualifier
import org.koin.core.qualifier.TypeQualifier
import org.koin.dsl.module

/**
 * The app-wide HTTP client, shared by Glide and the call SDK.
 */
object CommonModule {
    private val appInstance = TypeQualifier(OkHttpClient::class)

    fun appInstanceQualifier(): Qualifier = appInstance

    fun module(): Module = module {
        single(appInstance) { OkHttpClient.Builder().build() }
    }
}
