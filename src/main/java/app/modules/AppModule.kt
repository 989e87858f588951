/*
 * Registers instore mappers as Koin factories and the instore screens' ViewModels, several of
 * which take a runtime argument: a product id, a drilldown intention, section map data or a store
 * id. The module is loaded into Koin through a lazy Unit property, so its initializer,
 * loadKoinModules, runs only on the first read. The top-level start and AppModule.start both read
 * that same property, so calling either one, or both, loads the module once.
 */
package app.modules

import app.di15.uriCodecQualifier
import app.di15.throttledInvokerQualifier
import app.di15.vibrationHelperQualifier
import de.braletix.app.domain.instore.intention.DrilldownIntention
import de.braletix.app.instore.ui.sectionmap.model.InstoreSectionMapData
import app.instore.drilldown.InstoreDrilldownViewModel
import energylabel.energyLabelMapperQualifier
import floorplan.FloorMapFactory
import instore2.InstoreAdvisorViewModel
import app.domain.instore.checkStoreMapUseCaseQualifier
import app.domain.instore.streamInstoreDataUseCaseQualifier
import app.domain.instore.streamMineVikDataUseCaseQualifier
import app.domain.instore.getStoreSectionsUseCaseQualifier
import app.domain.instore.getStoreServicesUseCaseQualifier
import app.domain.instore.streamInstoreIdsUseCaseQualifier
import app.domain.instore.getStoreSectionSuggestionsUseCaseQualifier
import minevik.MineVikViewModel
import pelneno.PelneNoViewModel
import app.instore.services.InstoreServicesViewModel
import app.navigation3.countryQualifier
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import app.product.list.ProductListMapper
import app.instore.sectionmap.InstoreSectionMapViewModel
import app.services.mapping.StoreSectionLocationMapper
import app.services.mapping.ServiceSectionMapper
import app.services.mapping.StoreServiceMapper
import app.services.mapping.SuggestionMapper
import app.domain.store.StreamFullStoreUseCase
import storelocator.StoreMapPage
import storelocator.StoreProductMapper
import app.tabs.declareViewModels
import app.tracking3.trackerQualifier
import app.di5.GetStoreIdUseCase
import app.di5.addShoppingListItemKey
import app.di5.streamFullStoreKey
import app.di5.getStoreIdKey

// Loads the module into Koin on first access only
private val initOnce: Unit by lazy { loadKoinModules(koinModule) }

/**
 * Unqualified get() calls are matched by the expected parameter type against every loaded module.
 * ViewModel entries with a destructured lambda need the caller to pass a matching value through
 * parametersOf. For example, InstoreDrilldownViewModel expects exactly one DrilldownIntention.
 */
val koinModule = module {
    // Tabs ViewModels
    declareViewModels()

    // Shared instore mappers/pages
    factory { FloorMapFactory() }
    // Each factory builds a new instance on every resolution, so no mapper instance is shared
    // between ViewModels.
    factory { StoreProductMapper() }
    // The energy label mapper is looked up by qualifier when this factory is resolved, not when
    // the module loads. The module that defines it only has to be loaded before the first
    // ProductListMapper is requested.
    factory { ProductListMapper(get(energyLabelMapperQualifier)) }
    factory { StoreMapPage() }
    factory { ServiceSectionMapper() }
    factory { StoreSectionLocationMapper() }
    factory { StoreServiceMapper() }
    factory { SuggestionMapper() }

    // Store map feature
    viewModel {
        // StoreMapPage is created here with its constructor instead of through the factory above.
        // The advisor and MineVik entries do the same. The stream use case is fetched by explicit
        // type plus key, which selects that one binding.
        PelneNoViewModel(get(throttledInvokerQualifier), get<StreamFullStoreUseCase>(streamFullStoreKey), StoreMapPage(), get(trackerQualifier))
    }

    // Store advisor feature
    viewModel { (productId: String) ->
        InstoreAdvisorViewModel(
            clickFilter = get(throttledInvokerQualifier),
            getStoreId = get<GetStoreIdUseCase>(getStoreIdKey),
            mapMapSetup = get(),
            mapShoppingList = get(),
            shopUrlProvider = get(countryQualifier),
            initialItemId = productId,
            streamInstoreData = get(streamInstoreDataUseCaseQualifier),
            svgToHtml = StoreMapPage(),
            tracker = get(trackerQualifier),
            updateShoppingListItem = get(addShoppingListItemKey),
            vibrator = get(vibrationHelperQualifier),
        )
    }

    // Store drill down feature
    viewModel { (intention: DrilldownIntention) ->
        InstoreDrilldownViewModel(
            checkStoreMap = get(checkStoreMapUseCaseQualifier),
            clickFilter = get(throttledInvokerQualifier),
            getStoreId = get<GetStoreIdUseCase>(getStoreIdKey),
            getStoreSections = get(getStoreSectionsUseCaseQualifier),
            getSuggestions = get(getStoreSectionSuggestionsUseCaseQualifier),
            intention = intention,
            mapSections = get(),
            mapStoreSectionLocation = get(),
            mapSuggestions = get(),
            shopUrlProvider = get(countryQualifier),
            streamHistory = get(streamInstoreIdsUseCaseQualifier),
            tracker = get(trackerQualifier)
        )
    }

    // Instore section map feature
    viewModel { (sectionMapData: InstoreSectionMapData) ->
        InstoreSectionMapViewModel(
            clickFilter = get(throttledInvokerQualifier),
            data = sectionMapData,
            encoding = get(uriCodecQualifier),
            getStoreId = get<GetStoreIdUseCase>(getStoreIdKey),
            streamFullStoreData = get<StreamFullStoreUseCase>(streamFullStoreKey),
            shopUrlProvider = get(countryQualifier),
            svgToHtml = get(),
            tracker = get(trackerQualifier)
        )
    }

    // Instore services
    viewModel { (storeId: String) ->
        InstoreServicesViewModel(
            clickFilter = get(throttledInvokerQualifier),
            getStoreServices = get(getStoreServicesUseCaseQualifier),
            mapServices = get(),
            mapStoreSectionLocation = get(),
            shopUrlProvider = get(countryQualifier),
            storeId = storeId,
            tracker = get(trackerQualifier)
        )
    }

    // Instore locator
    viewModel { (productId: String) ->
        MineVikViewModel(
            clickFilter = get(throttledInvokerQualifier),
            mapProduct = get<StoreProductMapper>(),
            productId = productId,
            streamMineVikData = get(streamMineVikDataUseCaseQualifier),
            svgToHtml = StoreMapPage(),
            tracker = get(trackerQualifier)
        )
    }
}

/**
 * The first call runs loadKoinModules and later calls only read the cached Unit. loadKoinModules
 * adds to the global Koin context, so Koin must already be started.
 */
fun start() {
    initOnce
}

/**
 * The loader above as the member that the screens name.
 */
object AppModule {
    /**
     * Returns the same lazy Unit as the top-level start, so both entry points share the one-time
     * load.
     */
    fun start() = initOnce
}
