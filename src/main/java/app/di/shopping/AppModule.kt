package app.di.shopping

import androidx.work.WorkerParameters
import appconfig.featureFlagsQualifier
import appconfig.networkQualifier
import appconfig.resourceReaderQualifier
import app.availability.AvailabilityMapper
import app.link.AvailabilityViewModel
import country.countryQualifier
import de.braletix.app.shoppinglist.background.RemoveShoppingListItemsWorker
import energylabel.EnergyLabelAdapter
import formatting.formatterQualifier
import loyalty.loyaltyRepositoryKey
import onboarding.onboardingQualifier
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.androidx.workmanager.dsl.worker
import org.koin.core.context.loadKoinModules
import org.koin.core.module.Module
import org.koin.core.qualifier.TypeQualifier
import org.koin.dsl.module
import app.shoppinglist.items.ProductItemsMapper
import productsfound.ProductsFoundViewModel
import resources.resourcesQualifier
import app.strings.ResourceTextBuilder
import app.strings.ShareShoppingListTextCreator
import shoppinglistdomain.addProductsKey
import shoppinglistdomain.fetchShoppingListKey
import shoppinglistdomain.getShoppingListsKey
import shoppinglistdomain.getUserIdKey
import shoppinglistdomain.savedStoreIdKey
import shoppinglistdomain.streamFullStoreKey
import shoppinglistdomain.streamShoppingListAvailabilityKey
import shoppinglistdomain.streamShoppingListKey
import shoppinglistitems.addItemKey
import shoppinglistitems.hasItemsKey
import shoppinglistitems.refresherKey
import shoppinglistitems.shoppingListFetcherKey
import app.inquiry7.ShoppingListViewModel
import shoppinglistsource.shoppingListQualifier
import store.storeQualifier
import store.picker.StoreItemModelMapper
import tracking.trackerQualifier
import userdata.refreshUserDataQualifier
import userprofile.userQualifier
import workscheduling.workerKey

// Registers the module with Koin only on first access.
private val loadAppModule by lazy { loadKoinModules(appModule) }

val shareTextCreatorQualifier = TypeQualifier(ShareShoppingListTextCreator::class)

val secondaryQualifier = TypeQualifier(ResourceTextBuilder::class)

val appModule: Module = module {
    // WorkManager's Koin factory passes WorkerParameters as the first injected parameter, which
    // the lambda destructures here.
    worker { (params: WorkerParameters) ->
        val context = androidContext()
        RemoveShoppingListItemsWorker(get(shoppingListFetcherKey()), context, params)
    }
    // Factory scope builds a new creator on every resolution, so no state is shared between view
    // models.
    factory(shareTextCreatorQualifier) { ShareShoppingListTextCreator(get(shoppingListQualifier()), get(countryQualifier()), get(formatterQualifier()), get(secondaryQualifier), get(userQualifier())) }
    factory { AvailabilityMapper(get(), get(resourcesQualifier())) }
    factory { EnergyLabelAdapter(get(resourcesQualifier())) }
    factory { ProductItemsMapper(get(resourcesQualifier())) }
    factory { StoreItemModelMapper() }
    factory(secondaryQualifier) { ResourceTextBuilder(androidContext()) }
    viewModel { AvailabilityViewModel(get(storeQualifier()), get(onboardingQualifier()), get(featureFlagsQualifier()), get(getShoppingListsKey()), get(), get(refreshUserDataQualifier()), get(loyaltyRepositoryKey()), get(countryQualifier()), get(trackerQualifier())) }
    // parameters.get() takes the next injected parameter, so callers must supply one of the
    // expected type through parametersOf.
    viewModel { parameters -> ShoppingListViewModel(get(addProductsKey()), get(featureFlagsQualifier()), get(fetchShoppingListKey()), get(getUserIdKey()), get(addItemKey()), get(hasItemsKey()), get(shareTextCreatorQualifier), get(), get(shoppingListFetcherKey()), get(resourceReaderQualifier()), get(refresherKey()), get(countryQualifier()), get(networkQualifier()), get(streamFullStoreKey()), get(streamShoppingListKey()), get(trackerQualifier()), get(streamShoppingListAvailabilityKey()), get(workerKey()), parameters.get()) }
    viewModel { parameters -> ProductsFoundViewModel(get(addProductsKey()), get(featureFlagsQualifier()), get(fetchShoppingListKey()), get(getUserIdKey()), get(), get(shoppingListFetcherKey()), get(countryQualifier()), get(networkQualifier()), get(streamShoppingListKey()), get(savedStoreIdKey()), get(trackerQualifier()), get(streamShoppingListAvailabilityKey()), parameters.get()) }
}

/**
 * Repeat calls only read the lazy value, so the module is loaded once. The default synchronized
 * lazy also covers concurrent first calls.
 */
fun injectShoppingListModule() = loadAppModule
