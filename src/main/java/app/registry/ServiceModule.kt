package app.registry

import app.evvolia.EvvoLiaRepository
import app.evvolia.evvoLiaQualifier
import org.koin.core.module.Module
import org.koin.core.qualifier.TypeQualifier

/**
 * Each qualifier is keyed by its own class, so callers must pass the matching qualifier. An
 * unqualified get of these types finds none of these definitions.
 */
val markThreadReadUseCaseQualifier = TypeQualifier(MarkThreadReadUseCase::class)
val threadFetchUseCaseQualifier = TypeQualifier(ThreadFetchUseCase::class)
val threadListUseCaseQualifier = TypeQualifier(ThreadListUseCase::class)

/**
 * Same rule as above: one qualifier per class, shared by the definition and its callers.
 */
val networkStateCheckerQualifier = TypeQualifier(NetworkStateChecker::class)
val syncStateCheckerQualifier = TypeQualifier(SyncStateChecker::class)
val itemDeleterQualifier = TypeQualifier(ItemDeleter::class)
val cacheResetterQualifier = TypeQualifier(CacheResetter::class)
val cacheFlusherQualifier = TypeQualifier(CacheFlusher::class)

/**
 * Registers a factory for each registry class under its own type qualifier.
 */
fun Module.registerDefinitions() {
    // MarkThreadReadUseCase
    factory(markThreadReadUseCaseQualifier) {
        // factory builds a new instance on every resolution. Every instance wraps the repository
        // registered under evvoLiaQualifier, and resolution fails if none is registered.
        MarkThreadReadUseCase(repository = get<EvvoLiaRepository>(evvoLiaQualifier))
    }

    // ThreadFetchUseCase
    factory(threadFetchUseCaseQualifier) {
        ThreadFetchUseCase(repository = get<EvvoLiaRepository>(evvoLiaQualifier))
    }

    // ThreadListUseCase
    factory(threadListUseCaseQualifier) {
        ThreadListUseCase(repository = get<EvvoLiaRepository>(evvoLiaQualifier))
    }

    // NetworkStateChecker
    factory(networkStateCheckerQualifier) {
        NetworkStateChecker(repository = get<EvvoLiaRepository>(evvoLiaQualifier))
    }

    // SyncStateChecker
    factory(syncStateCheckerQualifier) {
        SyncStateChecker(repository = get<EvvoLiaRepository>(evvoLiaQualifier))
    }

    // ItemDeleter
    factory(itemDeleterQualifier) {
        ItemDeleter(repository = get<EvvoLiaRepository>(evvoLiaQualifier))
    }

    // CacheResetter
    factory(cacheResetterQualifier) {
        CacheResetter(repository = get<EvvoLiaRepository>(evvoLiaQualifier))
    }

    // CacheFlusher
    factory(cacheFlusherQualifier) {
        CacheFlusher(repository = get<EvvoLiaRepository>(evvoLiaQualifier))
    }
}
