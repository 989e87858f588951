/*
 * Registers Koin factories for the push-token chain: a PushService built from the qualified
 * Retrofit instance, a remote source wrapping it, and a repository bound under its own type
 * qualifier.
 */
package app.data.token

import app.data.token.api.PushService
import app.lifecycle.AppModule.retrofitQualifier
import org.koin.core.module.Module
import org.koin.core.qualifier.TypeQualifier
import retrofit2.Retrofit

val pushTokenRepositoryQualifier = TypeQualifier(PushTokenRepository::class)

fun Module.pushModule() {

    factory { get<Retrofit>(retrofitQualifier).create(PushService::class.java) }

    factory { PushTokenRemoteSource(get()) }

    factory(pushTokenRepositoryQualifier) { PushTokenRepository(get()) }
}
