/*
 * Registers Koin factories that build the pinboard remote source on the session-qualified Apollo
 * client, and the repository on top of that source.
 */
package app.pinboard.di

import app.lifecycle.AppModule.sessionApolloQualifier
import org.koin.core.module.Module
import org.koin.core.qualifier.TypeQualifier

val pinboardRepositoryQualifier = TypeQualifier(PinboardRepository::class)

fun Module.pinboardModule() {

    factory { PinboardRemoteSource(apollo = get(qualifier = sessionApolloQualifier)) }

    // Bound under this qualifier, so lookups must pass pinboardRepositoryQualifier to resolve it.
    factory(qualifier = pinboardRepositoryQualifier) { PinboardRepository(remote = get()) }
}

/**
 * The repository's qualifier as the member that the modules name.
 */
object PinboardModule {
    val module: TypeQualifier get() = pinboardRepositoryQualifier
}
