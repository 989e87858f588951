/*
 * Registers store and opening-info use cases in a Koin module, each as a factory under a
 * TypeQualifier built from a class, so every lookup creates a new instance. Repository and
 * connectivity arguments are resolved from the container by qualifier at that moment, so their
 * bindings must already be loaded.
 */
package app.modules2

import app.data.store.ModuleDefinitions
import app.data.storesearch.STORE_MODULE
import app.di15.ServiceKeys
import app.user.UserModule
import org.koin.core.module.Module
import org.koin.core.qualifier.TypeQualifier

/**
 * Callers must resolve with these exact constants, because the class inside each qualifier, not
 * the variable name, is the key.
 */
val sessionStoreDefinition = TypeQualifier(FetchOpeningInfoUseCase::class)
val cartStoreDefinition = TypeQualifier(GetOpeningInfoUseCase::class)
val accountDefinition = TypeQualifier(StoreInfoFetcher::class)
val catalogDefinition = TypeQualifier(StoreDataRefresher::class)
val wishlistDefinition = TypeQualifier(StoreCacheClearer::class)
val orderDefinition = TypeQualifier(StoreSaver::class)
/**
 * Private, so other files cannot use this constant to resolve MapConditionHandler.
 */
private val mapConditionDefinition = TypeQualifier(MapConditionHandler::class)
val streamOpeningInfoDefinition = TypeQualifier(StreamOpeningInfoUseCase::class)
val streamSelectedStoreDefinition = TypeQualifier(StreamSelectedStoreUseCase::class)

fun Module.registerDefinitions() {

    // Use Case
    factory(sessionStoreDefinition) {
        FetchOpeningInfoUseCase(
            storeRepository = get(qualifier = ModuleDefinitions.qualifier),
            userRepository = get(qualifier = UserModule.userQualifier)
        )
    }

    factory(cartStoreDefinition) {
        GetOpeningInfoUseCase(
            storeRepository = get(qualifier = ModuleDefinitions.qualifier),
            userRepository = get(qualifier = UserModule.userQualifier)
        )
    }

    factory(accountDefinition) {
        StoreInfoFetcher(
            repository = get(qualifier = ModuleDefinitions.qualifier),
        )
    }

    // This factory and the ones after it take the repository bound under STORE_MODULE, which is a
    // separate binding from ModuleDefinitions.qualifier.
    factory(catalogDefinition) {
        StoreDataRefresher(
            repository = get(qualifier = STORE_MODULE)
        )
    }

    factory(wishlistDefinition) {
        StoreCacheClearer(
            repository = get(qualifier = STORE_MODULE)
        )
    }

    factory(orderDefinition) {
        StoreSaver(
            repository = get(qualifier = STORE_MODULE)
        )
    }

    factory(streamOpeningInfoDefinition) {
        StreamOpeningInfoUseCase(
            get(qualifier = ModuleDefinitions.qualifier)
        )
    }

    // Use Case
    factory(mapConditionDefinition) {
        // This argument is resolved without a qualifier, so an unqualified OpeningConditionMapper
        // binding must exist.
        MapConditionHandler(
            mapConditionDomainModel = get(),
            storeRepository = get(qualifier = ModuleDefinitions.qualifier),
            streamConnectivity = get(qualifier = ServiceKeys.streamConnectivityQualifier)
        )
    }

    // Use Case
    factory(streamSelectedStoreDefinition) {
        StreamSelectedStoreUseCase(
            repository = get(qualifier = STORE_MODULE)
        )
    }
}
