/*
 * Declares one Koin qualifier per store use case and registers a factory for each of those use
 * cases, so every get builds a new instance. Each factory pulls its repositories from the
 * container under the qualifier that repository uses, so a lookup fails at get time if none
 * matches. The StoreModule object re-exposes one of the qualifiers as a member.
 */
package app.domain.store

import connectivity.StreamConnectivity
import app.data.store.StoreRepository
import app.data.store.ModuleDefinitions.qualifier
import app.data.storesearch.STORE_MODULE
import app.data.storesearch.StoreSearchRepository
import app.instore.opening.OpeningConditionMapper
import app.di15.streamConnectivityQualifier as connectivityQualifier
import app.user.UserRepository
import app.user.userQualifier
import instore.InstoreRepository
import instore.instoreScope
import org.koin.core.module.Module
import org.koin.core.qualifier.TypeQualifier

/**
 * Top-level vals, created once and shared by the registrations below and by callers that look the
 * use cases up.
 */
val saveStoreQualifier = TypeQualifier(SaveStoreUseCase::class)
val fetchFullStoreQualifier = TypeQualifier(FetchFullStoreUseCase::class)
val fetchStoreSectionsQualifier = TypeQualifier(FetchStoreSectionsUseCase::class)
val fetchStoresQualifier = TypeQualifier(FetchStoresUseCase::class)
val getStoresByFilterQualifier = TypeQualifier(GetStoresByFilterUseCase::class)
val fetchStoreIdsQualifier = TypeQualifier(FetchStoreIdsUseCase::class)
val streamMyStoreOpeningConditionQualifier = TypeQualifier(StreamMyStoreOpeningConditionUseCase::class)

// Registers the store use cases as factories, each under a qualifier of its own type.
fun Module.defineModule() {
    factory(saveStoreQualifier) {
        // This repository is looked up under STORE_MODULE, not under the qualifier the
        // StoreRepository lookups use.
        SaveStoreUseCase(get<StoreSearchRepository>(STORE_MODULE))
    }

    factory(fetchFullStoreQualifier) {
        FetchFullStoreUseCase(
            get<StoreRepository>(qualifier),
            get<UserRepository>(userQualifier),
        )
    }

    // instoreScope serves here as the qualifier of the InstoreRepository lookup.
    factory(fetchStoreSectionsQualifier) { FetchStoreSectionsUseCase(get<InstoreRepository>(instoreScope)) }

    factory(getStoresByFilterQualifier) { GetStoresByFilterUseCase(get<StoreRepository>(qualifier)) }

    factory(fetchStoreIdsQualifier) { FetchStoreIdsUseCase(get<StoreRepository>(qualifier)) }

    factory(streamMyStoreOpeningConditionQualifier) {
        StreamMyStoreOpeningConditionUseCase(
            mapConditionDomainModel = get<OpeningConditionMapper>(),
            storeRepository = get<StoreRepository>(qualifier),
            streamConnectivity = get<StreamConnectivity>(connectivityQualifier),
            userRepository = get<UserRepository>(userQualifier),
        )
    }

    // Registered without a qualifier, so the unqualified get<OpeningConditionMapper>() in
    // StreamMyStoreOpeningConditionUseCase resolves it. Koin resolves at get time, so declaring it after its user
    // works.
    factory { OpeningConditionMapper() }

    factory(fetchStoresQualifier) { FetchStoresUseCase(get<StoreRepository>(qualifier)) }
}

/**
 * The qualifiers as the members that the feature modules name.
 */
object StoreModule {
    /**
     * The fully qualified name is needed: inside the object the bare name would mean this property
     * itself, and the getter would call itself without end.
     */
    val fetchStoreIdsQualifier: TypeQualifier get() = app.domain.store.fetchStoreIdsQualifier
}
