/*
 * Declares Koin type qualifiers for seven instore use cases, plus a module extension that
 * registers a factory for each under its qualifier. Every factory builds a new use case each time
 * it is resolved. It pulls the repositories, sorter and connectivity stream through `get` lookups
 * keyed by type and qualifier. A caller must resolve a use case with the same qualifier used here,
 * and `registerDefinitions` must run on a module that Koin loads before any of these lookups can
 * succeed.
 */
package app.domain.instore

import connectivity.StreamConnectivity
import app.data.shopping.ShoppingListModule
import app.data.shopping.ShoppingListRepository
import app.data.store.ModuleDefinitions
import app.data.store.StoreRepository
import app.di15.ServiceKeys
import app.di5.ShoppingListSorter
import app.user.UserModule
import app.user.UserRepository
import instore.InstoreModule
import instore.InstoreRepository
import org.koin.core.module.Module
import org.koin.core.qualifier.TypeQualifier

/**
 * Each qualifier below is passed to its use case's definition.
 */
val checkStoreMapUseCaseQualifier = TypeQualifier(CheckStoreMapUseCase::class)
/**
 * Each qualifier is built from its use case's class, so the seven values differ and two
 * definitions never collide on the same key.
 */
val getStoreSectionSuggestionsUseCaseQualifier = TypeQualifier(GetStoreSectionSuggestionsUseCase::class)
val getStoreSectionsUseCaseQualifier = TypeQualifier(GetStoreSectionsUseCase::class)
val getStoreServicesUseCaseQualifier = TypeQualifier(GetStoreServicesUseCase::class)
val streamInstoreDataUseCaseQualifier = TypeQualifier(StreamInstoreDataUseCase::class)
val streamMineVikDataUseCaseQualifier = TypeQualifier(StreamMineVikDataUseCase::class)
val streamInstoreIdsUseCaseQualifier = TypeQualifier(StreamInstoreIdsUseCase::class)

// Registers each use case as a factory definition in the root scope; dependencies are resolved from the factory's scope.
fun Module.registerDefinitions() {
    // A factory, unlike a single, gives a fresh instance on every resolution, so no state is
    // shared between callers of the use case.
    factory<CheckStoreMapUseCase>(checkStoreMapUseCaseQualifier) {
        CheckStoreMapUseCase(
            storeRepository = get(StoreRepository::class, ModuleDefinitions.qualifier, null),
            userRepository = get(UserRepository::class, UserModule.userQualifier, null)
        )
    }

    // The instore repository is looked up with `InstoreModule.instoreScope` as its qualifier, and
    // the same lookup recurs in four of the definitions below.
    factory<GetStoreSectionSuggestionsUseCase>(getStoreSectionSuggestionsUseCaseQualifier) {
        GetStoreSectionSuggestionsUseCase(
            instoreRepository = get(InstoreRepository::class, InstoreModule.instoreScope, null),
            userRepository = get(UserRepository::class, UserModule.userQualifier, null)
        )
    }

    // Same two dependencies and qualifiers as the suggestions use case above; only the constructed
    // class differs.
    factory<GetStoreSectionsUseCase>(getStoreSectionsUseCaseQualifier) {
        GetStoreSectionsUseCase(
            instoreRepository = get(InstoreRepository::class, InstoreModule.instoreScope, null),
            userRepository = get(UserRepository::class, UserModule.userQualifier, null)
        )
    }

    // Every `get` here passes null as its third argument, so no runtime parameters reach these
    // constructors.
    factory<GetStoreServicesUseCase>(getStoreServicesUseCaseQualifier) {
        GetStoreServicesUseCase(
            instoreRepository = get(InstoreRepository::class, InstoreModule.instoreScope, null),
            storeRepository = get(StoreRepository::class, ModuleDefinitions.qualifier, null)
        )
    }

    factory<StreamInstoreDataUseCase>(streamInstoreDataUseCaseQualifier) {
        // This is the only lookup with a null qualifier, so it matches only an unqualified
        // `ShoppingListSorter` definition.
        StreamInstoreDataUseCase(
            shoppingListRepository = get(ShoppingListRepository::class, ShoppingListModule.shoppingListQualifier, null),
            sortShoppingListItems = get(ShoppingListSorter::class, null, null),
            storeRepository = get(StoreRepository::class, ModuleDefinitions.qualifier, null),
            streamConnectivity = get(StreamConnectivity::class, ServiceKeys.streamConnectivityQualifier, null),
            userRepository = get(UserRepository::class, UserModule.userQualifier, null)
        )
    }

    // Needs the store, instore and user repositories, each resolved through the same qualifiers as
    // in the other definitions.
    factory<StreamMineVikDataUseCase>(streamMineVikDataUseCaseQualifier) {
        StreamMineVikDataUseCase(
            storeRepository = get(StoreRepository::class, ModuleDefinitions.qualifier, null),
            instoreRepository = get(InstoreRepository::class, InstoreModule.instoreScope, null),
            userRepository = get(UserRepository::class, UserModule.userQualifier, null)
        )
    }

    // This use case depends on nothing but the instore repository.
    factory<StreamInstoreIdsUseCase>(streamInstoreIdsUseCaseQualifier) {
        StreamInstoreIdsUseCase(
            instoreRepository = get(InstoreRepository::class, InstoreModule.instoreScope, null)
        )
    }
}
