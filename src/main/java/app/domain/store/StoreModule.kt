package app.domain.store

import connectivity.StreamConnectivity
import app.data.store.StoreRepository
import app.data.store.qualifier
import app.data.storesearch.STORE_MODULE
import app.data.storesearch.StoreSearchRepository
import app.instore.opening.OpeningConditionMapper
import app.di15.networkQualifier as connectivityQualifier
import app.user.UserRepository
import app.user.userQualifier
import instore.InstoreRepository
import instore.instoreScope
import org.koin.core.module.Module
import org.koin.core.qualifier.TypeQualifier

/**
 * Each qualifier is keyed by the class it wraps, so a lookup must pass the same val to reach the
 * matching factory.
 */
val storeDefinition = TypeQualifier(StoreResultsSource::class)
val userDefinition = TypeQualifier(StoresSession::class)
val cacheDefinition = TypeQualifier(SearchStoresQuery::class)
val sessionDefinition = TypeQualifier(SearchStoresByQuery::class)
val storeListDefinition = TypeQualifier(SearchStoresByFilter::class)
val storeSyncDefinition = TypeQualifier(SearchSelectedFilters::class)
val storeActionDefinition = TypeQualifier(StreamFullStore::class)

// Registers the store use cases as factories, each under a qualifier of its own type.
fun Module.defineModule() {
    // Every lookup builds a new use case instance.
    factory(storeDefinition) {
        StoreResultsSource(get<StoreSearchRepository>(STORE_MODULE))
    }

    factory(userDefinition) {
        StoresSession(
            get<StoreRepository>(qualifier),
            get<UserRepository>(userQualifier),
        )
    }

    factory(cacheDefinition) { SearchStoresQuery(get<InstoreRepository>(instoreScope)) }

    factory(storeListDefinition) { SearchStoresByFilter(get<StoreRepository>(qualifier)) }

    factory(storeSyncDefinition) { SearchSelectedFilters(get<StoreRepository>(qualifier)) }

    factory(storeActionDefinition) {
        StreamFullStore(
            mapper = get<OpeningConditionMapper>(),
            storeRepository = get<StoreRepository>(qualifier),
            connectivity = get<StreamConnectivity>(connectivityQualifier),
            userRepository = get<UserRepository>(userQualifier),
        )
    }

    // Registered without a qualifier, so the unqualified get<OpeningConditionMapper>() in
    // StreamFullStore resolves it. Koin resolves at get time, so declaring it after its user
    // works.
    factory { OpeningConditionMapper() }

    factory(sessionDefinition) { SearchStoresByQuery(get<StoreRepository>(qualifier)) }
}
