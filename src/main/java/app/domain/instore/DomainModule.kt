package app.domain.instore

import app.connectivity.StreamConnectivity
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

/**
 * Each qualifier below is passed to its use case's definition and again to the key in the matching
 * f call, so changing one of these vals changes both places together.
 */
val checkStoreMapUseCaseQualifier = de0.d_2(CheckStoreMapUseCase::class)
val getStoreSectionSuggestionsUseCaseQualifier = de0.d_2(GetStoreSectionSuggestionsUseCase::class)
val getStoreSectionsUseCaseQualifier = de0.d_2(GetStoreSectionsUseCase::class)
val getStoreServicesUseCaseQualifier = de0.d_2(GetStoreServicesUseCase::class)
val streamInstoreDataUseCaseQualifier = de0.d_2(StreamInstoreDataUseCase::class)
val streamMineVikDataUseCaseQualifier = de0.d_2(StreamMineVikDataUseCase::class)
val streamInstoreIdsUseCaseQualifier = de0.d_2(StreamInstoreIdsUseCase::class)

// Registers each use case as a factory definition in the root scope; dependencies are resolved from the factory's scope.
fun be0.a_2.registerDefinitions() {
    // ee0.c_2.e.a() is called once per use case. The same result goes into that definition and
    // into its key, and no result is shared between use cases.
    val checkStoreMapScope = ee0.c_2.e.a()
    val checkStoreMapDefinition = xd0.a_2(
        checkStoreMapScope,
        CheckStoreMapUseCase::class,
        checkStoreMapUseCaseQualifier,
        {
            // Dependencies are resolved by class and qualifier, with null as the third argument in
            // every call here. Wherever they appear, StoreRepository uses
            // ModuleDefinitions.qualifier, UserRepository uses UserModule.userQualifier and
            // InstoreRepository uses InstoreModule.instoreScope.
            CheckStoreMapUseCase(
                storeRepository = c(StoreRepository::class, ModuleDefinitions.qualifier, null),
                userRepository = c(UserRepository::class, UserModule.userQualifier, null)
            )
        },
        xd0.d_2.Factory,
        emptyList()
    )
    // The definition is created before its key because the key is built from definition.b(), the
    // qualifier and the scope value. The factory wraps that same definition instance.
    val checkStoreMapFactory = zd0.a_2(checkStoreMapDefinition)
    f(xd0.b_2.a(checkStoreMapDefinition.b(), checkStoreMapUseCaseQualifier, checkStoreMapScope), checkStoreMapFactory)

    val sectionSuggestionsScope = ee0.c_2.e.a()
    val sectionSuggestionsDefinition = xd0.a_2(
        sectionSuggestionsScope,
        GetStoreSectionSuggestionsUseCase::class,
        getStoreSectionSuggestionsUseCaseQualifier,
        {
            GetStoreSectionSuggestionsUseCase(
                instoreRepository = c(InstoreRepository::class, InstoreModule.instoreScope, null),
                userRepository = c(UserRepository::class, UserModule.userQualifier, null)
            )
        },
        xd0.d_2.Factory,
        emptyList()
    )
    val sectionSuggestionsFactory = zd0.a_2(sectionSuggestionsDefinition)
    f(xd0.b_2.a(sectionSuggestionsDefinition.b(), getStoreSectionSuggestionsUseCaseQualifier, sectionSuggestionsScope), sectionSuggestionsFactory)

    val storeSectionsScope = ee0.c_2.e.a()
    val storeSectionsDefinition = xd0.a_2(
        storeSectionsScope,
        GetStoreSectionsUseCase::class,
        getStoreSectionsUseCaseQualifier,
        {
            GetStoreSectionsUseCase(
                instoreRepository = c(InstoreRepository::class, InstoreModule.instoreScope, null),
                userRepository = c(UserRepository::class, UserModule.userQualifier, null)
            )
        },
        xd0.d_2.Factory,
        emptyList()
    )
    val storeSectionsFactory = zd0.a_2(storeSectionsDefinition)
    f(xd0.b_2.a(storeSectionsDefinition.b(), getStoreSectionsUseCaseQualifier, storeSectionsScope), storeSectionsFactory)

    val storeServicesScope = ee0.c_2.e.a()
    val storeServicesDefinition = xd0.a_2(
        storeServicesScope,
        GetStoreServicesUseCase::class,
        getStoreServicesUseCaseQualifier,
        {
            GetStoreServicesUseCase(
                instoreRepository = c(InstoreRepository::class, InstoreModule.instoreScope, null),
                storeRepository = c(StoreRepository::class, ModuleDefinitions.qualifier, null)
            )
        },
        xd0.d_2.Factory,
        emptyList()
    )
    val storeServicesFactory = zd0.a_2(storeServicesDefinition)
    f(xd0.b_2.a(storeServicesDefinition.b(), getStoreServicesUseCaseQualifier, storeServicesScope), storeServicesFactory)

    val instoreDataScope = ee0.c_2.e.a()
    val instoreDataDefinition = xd0.a_2(
        instoreDataScope,
        StreamInstoreDataUseCase::class,
        streamInstoreDataUseCaseQualifier,
        {
            // This use case takes five dependencies, the most of any registered here, so resolving
            // it needs the widest set of bindings.
            StreamInstoreDataUseCase(
                shoppingListRepository = c(ShoppingListRepository::class, ShoppingListModule.shoppingListQualifier, null),
                shoppingListSorter = c(ShoppingListSorter::class, null, null),
                storeRepository = c(StoreRepository::class, ModuleDefinitions.qualifier, null),
                instoreRepository = c(StreamConnectivity::class, ServiceKeys.networkQualifier, null),
                userRepository = c(UserRepository::class, UserModule.userQualifier, null)
            )
        },
        xd0.d_2.Factory,
        emptyList()
    )
    val instoreDataFactory = zd0.a_2(instoreDataDefinition)
    f(xd0.b_2.a(instoreDataDefinition.b(), streamInstoreDataUseCaseQualifier, instoreDataScope), instoreDataFactory)

    val mineVikDataScope = ee0.c_2.e.a()
    val mineVikDataDefinition = xd0.a_2(
        mineVikDataScope,
        StreamMineVikDataUseCase::class,
        streamMineVikDataUseCaseQualifier,
        {
            StreamMineVikDataUseCase(
                storeRepository = c(StoreRepository::class, ModuleDefinitions.qualifier, null),
                instoreRepository = c(InstoreRepository::class, InstoreModule.instoreScope, null),
                userRepository = c(UserRepository::class, UserModule.userQualifier, null)
            )
        },
        xd0.d_2.Factory,
        emptyList()
    )
    val mineVikDataFactory = zd0.a_2(mineVikDataDefinition)
    f(xd0.b_2.a(mineVikDataDefinition.b(), streamMineVikDataUseCaseQualifier, mineVikDataScope), mineVikDataFactory)

    val instoreIdsScope = ee0.c_2.e.a()
    val instoreIdsDefinition = xd0.a_2(
        instoreIdsScope,
        StreamInstoreIdsUseCase::class,
        streamInstoreIdsUseCaseQualifier,
        {
            StreamInstoreIdsUseCase(
                instoreRepository = c(InstoreRepository::class, InstoreModule.instoreScope, null)
            )
        },
        xd0.d_2.Factory,
        emptyList()
    )
    val instoreIdsFactory = zd0.a_2(instoreIdsDefinition)
    f(xd0.b_2.a(instoreIdsDefinition.b(), streamInstoreIdsUseCaseQualifier, instoreIdsScope), instoreIdsFactory)
}
