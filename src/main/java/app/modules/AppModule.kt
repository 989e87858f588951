package app.modules

import common.encoderQualifier
import app.di15.featureFlagsQualifier
import common.vibrationQualifier
import de.braletix.app.domain.instore.intention.DrilldownIntention
import de.braletix.app.instore.ui.sectionmap.model.InstoreSectionMapData
import app.instore.drilldown.InstoreDrilldownViewModel
import energylabel.energyLabelQualifier
import floorplan.FloorMapFactory
import instore2.InstoreAdvisorViewModel
import instoredomain.checkStoreMapQualifier
import instoredomain.domainQualifier
import instoredomain.locatorQualifier
import instoredomain.sectionsQualifier
import instoredomain.servicesQualifier
import instoredomain.storeIdsQualifier
import app.domain.instore.getStoreSectionSuggestionsUseCaseQualifier
import minevik.MineVikViewModel
import pelneno.PelneNoViewModel
import app.instore.services.InstoreServicesViewModel
import navigation.appQualifier
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import app.product.list.ProductListMapper
import app.instore.sectionmap.InstoreSectionMapViewModel
import servicemapping.ServiceMapper
import app.services.mapping.ServiceSectionMapper
import app.services.mapping.StoreServiceMapper
import mapping.StoreSectionLocationMapper
import app.services.mapping.SuggestionMapper
import app.domain.store.StreamFullStoreUseCase
import storelocator.StoreMapPage
import storelocator.StoreProductMapper
import tabs.declareViewModels
import app.tracking3.trackerQualifier
import app.di5.GetUserIdUseCase
import usecases.addItemQualifier
import app.di5.accountServiceKey
import app.di5.invoiceServiceKey

// Loads the module into Koin on first access only
private val initOnce: Unit by lazy { loadKoinModules(koinModule) }

/**
 * Tab ViewModels are declared into this same module. The parameterised `viewModel` blocks below
 * take their arguments by position from the caller's `parametersOf`, so the argument order and
 * types must match.
 */
val koinModule = module {
    // Tabs ViewModels
    declareViewModels(this)

    // Shared instore mappers/pages
    factory { FloorMapFactory() }
    // `factory` creates a new instance on every `get()`. None of these mappers is shared between
    // ViewModels.
    factory { StoreProductMapper() }
    // The only mapper here with a dependency. It needs the energy-label qualified definition to be
    // loaded as well.
    factory { ProductListMapper(get(energyLabelQualifier())) }
    factory { StoreMapPage() }
    // These definitions are unqualified and resolved by type alone through the bare `get()` calls
    // below. A second unqualified definition of the same type would clash.
    factory { ServiceSectionMapper() }
    factory { ServiceMapper() }
    factory { StoreServiceMapper() }
    factory { StoreSectionLocationMapper() }
    factory { SuggestionMapper() }

    // Store map feature
    viewModel {
        // `StoreMapPage` is constructed directly rather than taken from the factory definition, so
        // this ViewModel always gets its own instance.
        PelneNoViewModel(get(featureFlagsQualifier), get<StreamFullStoreUseCase>(accountServiceKey), StoreMapPage(), get(trackerQualifier))
    }

    // Store advisor feature
    viewModel { (productId: String) ->
        InstoreAdvisorViewModel(
            throttle = get(featureFlagsQualifier),
            getUserId = get<GetUserIdUseCase>(invoiceServiceKey),
            floorMapFactory = get(),
            productListMapper = get(),
            urlBuilder = get(appQualifier()),
            productId = productId,
            storeDataStream = get(domainQualifier()),
            storeMapPage = StoreMapPage(),
            itemBinder = get(trackerQualifier),
            addItem = get(addItemQualifier()),
            vibration = get(vibrationQualifier()),
        )
    }

    // Store drill down feature
    viewModel { (intention: DrilldownIntention) ->
        InstoreDrilldownViewModel(
            checkMap = get(checkStoreMapQualifier()),
            throttle = get(featureFlagsQualifier),
            getUserId = get<GetUserIdUseCase>(invoiceServiceKey),
            getSections = get(sectionsQualifier()),
            getSuggestions = get(getStoreSectionSuggestionsUseCaseQualifier),
            intention = intention,
            sectionMapper = get(),
            serviceMapper = get(),
            suggestionMapper = get(),
            urlBuilder = get(appQualifier()),
            streamIds = get(storeIdsQualifier()),
            itemBinder = get(trackerQualifier)
        )
    }

    // Instore section map feature
    viewModel { (sectionMapData: InstoreSectionMapData) ->
        InstoreSectionMapViewModel(
            throttle = get(featureFlagsQualifier),
            data = sectionMapData,
            encoder = get(encoderQualifier()),
            getUserId = get<GetUserIdUseCase>(invoiceServiceKey),
            fullStore = get<StreamFullStoreUseCase>(accountServiceKey),
            urlBuilder = get(appQualifier()),
            storeIdProvider = get(),
            itemBinder = get(trackerQualifier)
        )
    }

    // Instore services
    viewModel { (storeId: String) ->
        InstoreServicesViewModel(
            throttle = get(featureFlagsQualifier),
            getServices = get(servicesQualifier()),
            serviceSectionMapper = get(),
            serviceMapper = get(),
            urlBuilder = get(appQualifier()),
            storeId = storeId,
            itemBinder = get(trackerQualifier)
        )
    }

    // Instore locator
    viewModel { (productId: String) ->
        MineVikViewModel(
            throttle = get(featureFlagsQualifier),
            productResult = get<StoreProductMapper>(),
            productId = productId,
            locatorUseCase = get(locatorQualifier()),
            mapPage = StoreMapPage(),
            itemBinder = get(trackerQualifier)
        )
    }
}

/**
 * Safe to call repeatedly or from several threads. Only the first call loads the module, because
 * the `lazy` delegate is synchronized by default and runs its initializer once.
 */
fun start() {
    // Reading the lazy value triggers `loadKoinModules(koinModule)`. Later reads return the cached
    // `Unit` and load nothing.
    initOnce
}

/**
 * The loader above as the member that the screens name.
 */
object AppModule {
    fun start() = initOnce
}
