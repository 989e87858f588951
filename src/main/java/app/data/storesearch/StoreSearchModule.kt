package app.data.storesearch

import app.lifecycle.AppModule.sessionApolloQualifier
import app.prefs.storeSearchPrefs
import org.koin.core.module.Module
import org.koin.core.qualifier.TypeQualifier

/**
 * The repository's qualifier.
 */
val STORE_MODULE = TypeQualifier(StoreSearchRepository::class)

object StoreSearchModule {
    fun defineModule(module: Module) {
        module.factory { StoreSearchRemoteSource(get(sessionApolloQualifier)) }
        module.factory { LastSendTimeStore(get(storeSearchPrefs)) }
        // A single, so every screen sees the same selected store.
        module.single(STORE_MODULE) { StoreSearchRepository(get(), get()) }
    }
}
