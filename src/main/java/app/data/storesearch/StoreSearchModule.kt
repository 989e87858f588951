package app.data.storesearch

import app.lifecycle.AppModule.sessionApolloQualifier
import app.prefs.getStorePrefs
import org.koin.core.module.Module
import org.koin.core.qualifier.TypeQualifier

/** The qualifier of [StoreSearchRepository], under the names its callers use. */
val STORE_MODULE = TypeQualifier(StoreSearchRepository::class)
val storeSearchQualifier = STORE_MODULE

object StoreSearchModule {
    /**
     * One repository for the app: it holds the store selected last.
     */
    fun defineModule(module: Module) {
        module.single(STORE_MODULE) {
            StoreSearchRepository(
                remote = StoreSearchRemoteSource(get(sessionApolloQualifier)),
                local = LastSendTimeStore(get(getStorePrefs())),
            )
        }
    }
}
