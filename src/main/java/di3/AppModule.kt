/*
 * Registers Koin factories for the participation remote source and its repository.
 */
package di3

import app.lifecycle.AppModule.sessionApolloQualifier
import app.di.core.formInputMapperQualifier
import org.koin.core.module.Module
import org.koin.core.qualifier.TypeQualifier

/**
 * Any lookup of the repository must pass this type qualifier.
 */
val qualifier = TypeQualifier(ParticipationRepository::class)

fun Module.appModule() {
    // Every lookup builds a new instance that uses the session-qualified Apollo client.
    factory {
        ParticipationRemoteSource(
            apollo = get(sessionApolloQualifier),
            mapFormInput = get(formInputMapperQualifier),
        )
    }

    // remote is resolved by type, without a qualifier.
    factory(qualifier) {
        ParticipationRepository(
            remote = get()
        )
    }
}
