/*
 * Wires the shopping-list feature into Koin: one background worker, several mappers, two text
 * helpers and three view models. Nothing is registered until `injectShoppingListModule` is called.
 * That call forces a lazy value, so `loadKoinModules` runs on the first call only. `factory`
 * entries build a new instance on every lookup. `viewModel` entries are created and kept by the
 * Android ViewModel machinery. The two qualifiers declared here must be used both where a
 * definition is registered and where it is requested, or resolution fails.
 */
package app.di.shopping

import androidx.work.WorkerParameters
import app.di15.throttledInvokerQualifier
import app.di15.streamConnectivityQualifier
import app.di15.textResolverQualifier
import app.availability.AvailabilityMapper
import app.link.AvailabilityViewModel
import app.navigation3.countryQualifier
import de.braletix.app.shoppinglist.background.RemoveShoppingListItemsWorker
import energylabel.EnergyLabelMapper
import energylabel.energyLabelMapperQualifier
import app.data.store.getQualifier
import usecase.setLoyaltyOptInKey
import app.onboarding.clearNewsfeedCacheKey
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.androidx.workmanager.dsl.worker
import org.koin.core.context.loadKoinModules
import org.koin.core.module.Module
import org.koin.core.qualifier.TypeQualifier
import org.koin.dsl.module
import app.shoppinglist.items.ProductItemsMapper
import app.shoppinglist.mapping.FoundProductsMapper
import productsfound.ProductsFoundViewModel
import app.strings.ResourceTextBuilder
import app.strings.ShareShoppingListTextCreator
import app.di5.addProductsToCartKey
import app.di5.fetchShoppingListKey
import app.di5.getShoppingListsKey
import app.di5.getStoreIdKey
import app.di5.savedStoreIdKey
import app.di5.streamFullStoreKey
import shoppinglist.screenKey
import app.di5.streamShoppingListKey
import app.di5.addShoppingListItemKey
import shoppinglist.hasItemsKey
import shoppinglist.refresherKey
import shoppinglist.shoppingListUseCaseKey
import app.inquiry7.ShoppingListViewModel
import app.data.shopping.shoppingListQualifier
import app.domain.store.saveStoreQualifier
import store.picker.StoreItemModelMapper
import app.tracking3.trackerQualifier
import app.user.di.refreshUserDataQualifier
import app.user.userQualifier
import work2.workerKey

// Registers the module with Koin only on first access.
private val loadAppModule by lazy { loadKoinModules(appModule) }

/**
 * Keyed on the class itself. The registration and every `get` of `ShareShoppingListTextCreator`
 * must pass this same qualifier.
 */
val shareTextCreatorQualifier = TypeQualifier(ShareShoppingListTextCreator::class)

/**
 * `ResourceTextBuilder` is registered only under this qualifier, so a plain type lookup for it
 * does not find this definition.
 */
val resourceTextBuilderQualifier = TypeQualifier(ResourceTextBuilder::class)

val appModule: Module = module {
    // Koin's WorkManager integration passes `WorkerParameters` in as an injection parameter. It
    // can only do so if Koin's worker factory is the one WorkManager uses.
    worker { (params: WorkerParameters) ->
        val context = androidContext()
        // The context comes from `androidContext()`, so Koin must have been started with an
        // Android context before this worker is built.
        RemoveShoppingListItemsWorker(get(shoppingListUseCaseKey), context, params)
    }
    // Resolves `ResourceTextBuilder` through its qualifier, matching the qualified definition
    // below. An unqualified `get()` there would not match it.
    factory(shareTextCreatorQualifier) { ShareShoppingListTextCreator(get(shoppingListQualifier), get(countryQualifier), get(getQualifier()), get(resourceTextBuilderQualifier), get(userQualifier)) }
    // Unqualified `get()` calls are resolved purely by the constructor parameter's type.
    factory { AvailabilityMapper(get(), get(energyLabelMapperQualifier)) }
    factory { EnergyLabelMapper() }
    factory { ProductItemsMapper(get(energyLabelMapperQualifier)) }
    factory { FoundProductsMapper(get()) }
    factory { StoreItemModelMapper() }
    factory(resourceTextBuilderQualifier) { ResourceTextBuilder(androidContext()) }
    viewModel { AvailabilityViewModel(get(saveStoreQualifier), get(clearNewsfeedCacheKey), get(throttledInvokerQualifier), get(getShoppingListsKey), get(), get(refreshUserDataQualifier), get(setLoyaltyOptInKey), get(countryQualifier), get(trackerQualifier)) }
    viewModel { ShoppingListViewModel(get(trackerQualifier), get(streamShoppingListKey), get(fetchShoppingListKey), get(addProductsToCartKey), get(shareTextCreatorQualifier), get(shoppingListUseCaseKey), get(addShoppingListItemKey), get(countryQualifier), get(textResolverQualifier), get(getStoreIdKey), get(streamFullStoreKey)) }
    // `parameters.get()` reads the value the caller passes with `parametersOf` when requesting
    // this view model. Requesting it without that parameter makes resolution fail.
    viewModel { parameters -> ProductsFoundViewModel(get(addProductsToCartKey), get(throttledInvokerQualifier), get(fetchShoppingListKey), get(getStoreIdKey), get(), get(shoppingListUseCaseKey), get(countryQualifier), get(streamConnectivityQualifier), get(streamShoppingListKey), get(savedStoreIdKey), get(trackerQualifier), get(addShoppingListItemKey), parameters.get()) }
}

/**
 * Returns the lazy's `Unit`. Because `lazy` is synchronized by default, concurrent or repeated
 * calls load the module at most once.
 */
fun injectShoppingListModule() = loadAppModule
