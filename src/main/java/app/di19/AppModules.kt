/*
 * Registers a Koin module of factories that build use cases over the purchase and rating
 * repositories, date-based mappers, and three purchase view models that pull those use cases and
 * mappers back out of the same container. Each factory builds a fresh object on every lookup.
 * Every use case is bound under its own type qualifier, so view models must ask for it with that
 * qualifier. Loading goes through a lazy value, so calling either init entry point any number of
 * times adds the module to the running Koin context only the first time, and Koin must already be
 * started.
 */
package app.di19

import app.analytics5.ScreenEventTracker
import app.data.purchase.purchaseQualifier
import app.data.purchase.PurchaseRepository
import app.data.rating.PlayStoreRatingRepository
import app.data.rating.SessionModule
import app.di15.ServiceKeys
import app.domain.usecase.CategoriesUseCase
import app.domain.usecase.ClearCacheUseCase
import app.domain.usecase.ProductSearchUseCase
import infobox.InfoBoxMapper
import app.loyalty3.StreamCustomerCardUseCase
import usecase.streamCustomerCardKey
import app.navigation2.PurchaseDetailViewModel
import app.purchase4.PurchaseOverviewViewModel
import app.tracking3.TrackingModule
import featuretoggle.StoreIdModule
import org.koin.core.context.loadKoinModules
import org.koin.core.module.Module
import org.koin.core.qualifier.TypeQualifier
import org.koin.dsl.module
import purchase.barcode.PurchaseBarcodeViewModel
import store.purchase.PurchaseDetailMapper
import store.purchase.PurchaseGroupMapper
import store.purchase.PurchaseSummaryMapper

/**
 * Each qualifier is built from its use case class, so a lookup of the same type without the
 * qualifier does not reach the definitions bound with it.
 */
val productSearchQualifier: TypeQualifier = TypeQualifier(ProductSearchUseCase::class)
val categoriesQualifier: TypeQualifier = TypeQualifier(CategoriesUseCase::class)
val clearCacheQualifier: TypeQualifier = TypeQualifier(ClearCacheUseCase::class)

// Loads appModule once, on first access.
private val lazyInit by lazy { loadKoinModules(appModule) }

val appModule: Module = module {
    // A factory rather than a single, so each lookup creates a new use case, with its repository
    // resolved from the definition bound under purchaseQualifier.
    factory<ProductSearchUseCase>(productSearchQualifier) {
        ProductSearchUseCase(
            repository = get<PurchaseRepository>(purchaseQualifier)
        )
    }
    factory<CategoriesUseCase>(categoriesQualifier) {
        CategoriesUseCase(
            repository = get<PurchaseRepository>(purchaseQualifier)
        )
    }
    factory<ClearCacheUseCase>(clearCacheQualifier) {
        ClearCacheUseCase(
            repository = get<PlayStoreRatingRepository>(SessionModule.playStoreRatingQualifier)
        )
    }
    // The mappers are bound without a qualifier, so the untyped get() calls in the view model
    // factories below resolve by the constructor parameter's type alone.
    factory {
        PurchaseGroupMapper(dateTimeMapper = get(ServiceKeys.dateFormatterQualifier))
    }
    factory {
        PurchaseDetailMapper(dateTimeMapper = get(ServiceKeys.dateFormatterQualifier))
    }
    factory {
        // InfoBoxMapper is created directly instead of coming from the container, so each summary
        // mapper gets its own instance.
        PurchaseSummaryMapper(
            dateTimeMapper = get(ServiceKeys.dateFormatterQualifier),
            mapInfoBox = InfoBoxMapper()
        )
    }
    factory {
        PurchaseOverviewViewModel(
            clickFilter = get(ServiceKeys.throttledInvokerQualifier),
            featureToggle = get(StoreIdModule.featureToggleKey),
            getPurchases = get<CategoriesUseCase>(categoriesQualifier),
            mapPurchases = get(),
            streamCustomerCard = get<StreamCustomerCardUseCase>(streamCustomerCardKey),
            tracker = get<ScreenEventTracker>(TrackingModule.trackerQualifier)
        )
    }
    // The purchase id is destructured from the parameters the caller passes when resolving, such
    // as parametersOf(id), and resolving without a parameter fails.
    factory { (purchaseId: String) ->
        PurchaseDetailViewModel(
            clickFilter = get(ServiceKeys.throttledInvokerQualifier),
            featureToggle = get(StoreIdModule.featureToggleKey),
            getPurchase = get<ProductSearchUseCase>(productSearchQualifier),
            mapPurchase = get(),
            purchaseId = purchaseId,
            setPurchaseDetailViewed = get<ClearCacheUseCase>(clearCacheQualifier),
            tracker = get<ScreenEventTracker>(TrackingModule.trackerQualifier)
        )
    }
    factory { (purchaseId: String) ->
        PurchaseBarcodeViewModel(
            clickFilter = get(ServiceKeys.throttledInvokerQualifier),
            featureToggle = get(StoreIdModule.featureToggleKey),
            getPurchase = get<ProductSearchUseCase>(productSearchQualifier),
            mapPurchaseBarcode = get(),
            purchaseId = purchaseId
        )
    }
}

/**
 * Reads the lazy value only to trigger it; later calls find it already computed and load nothing
 * again.
 */
fun init() {
    lazyInit
}

/**
 * The loader above as the members that the screens name.
 */
object AppModules {
    /**
     * Both members return the same Unit result of the lazy load, and getAppModule does not hand
     * back the module itself.
     */
    fun init() = lazyInit

    fun getAppModule() = lazyInit
}
