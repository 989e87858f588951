/*
 * Registers Koin definitions for user interests: a remote source over the session Apollo client,
 * one shared step cache, and a qualified repository factory.
 */
package app.data.interest

import app.lifecycle.AppModule
import org.koin.core.module.Module
import org.koin.core.qualifier.TypeQualifier

val userInterestRepositoryQualifier = TypeQualifier(UserInterestRepository::class)

fun Module.defineModule() {
    factory { UserInterestRemoteSource(get(AppModule.sessionApolloQualifier)) }
    // Being a single, one cache instance and its step position are shared across every object Koin
    // builds.
    single { UserInterestStepCache() }
    factory(userInterestRepositoryQualifier) {
        val remoteSource: UserInterestRemoteSource = get()
        UserInterestRepository(get(), remoteSource)
    }
}
