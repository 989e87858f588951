package app.evvolia

import app.lifecycle.AppModule.sessionApolloQualifier
import org.koin.core.module.Module
import org.koin.core.qualifier.TypeQualifier

/**
 * Qualifier of the [EvvoLiaRepository] definition.
 */
internal val evvoLiaQualifier = TypeQualifier(EvvoLiaRepository::class)

/**
 * Declares the definitions of the home conditions feature in the given [Module].
 */
fun Module.declareModule() {
    factory {
        EvvoLiaRemoteSource(get(qualifier = sessionApolloQualifier))
    }

    // One navigator per container, so every repository from the factory below shares the same
    // navigation state.
    single {
        EvvoLiaNavigator()
    }

    factory(evvoLiaQualifier) {
        EvvoLiaRepository(
            remote = get(),
            local = get()
        )
    }
}
