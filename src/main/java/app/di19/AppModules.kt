package app.di19

import app.analytics5.ItemBinder
import app.data.purchase.PurchaseModule
import app.data.purchase.PurchaseRepository
import app.data.rating.PlayStoreRatingRepository
import app.data.rating.SessionModule
import app.di15.ServiceKeys
import app.domain.usecase.CategoriesUseCase
import app.domain.usecase.ClearCacheUseCase
import app.domain.usecase.ProductSearchUseCase
import app.infobox.InfoBoxModule
import app.loyalty3.StreamLoyaltyBalanceUseCase
import usecase.transactionStoreKey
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
 * Each use case is registered under a qualifier built from its own class; resolving it needs the
 * same qualifier value, as the view model factories below pass.
 */
val primaryQualifier: TypeQualifier = TypeQualifier(ProductSearchUseCase::class)
val secondaryQualifier: TypeQualifier = TypeQualifier(CategoriesUseCase::class)
val tertiaryQualifier: TypeQualifier = TypeQualifier(ClearCacheUseCase::class)

// Loads appModule once, on first access.
private val lazyInit by lazy { loadKoinModules(appModule) }

val appModule: Module = module {
    // ProductSearchUseCase and CategoriesUseCase both read PurchaseRepository under the same
    // purchaseQualifier.
    factory<ProductSearchUseCase>(primaryQualifier) {
        ProductSearchUseCase(
            productRepository = get<PurchaseRepository>(PurchaseModule.purchaseQualifier)
        )
    }
    factory<CategoriesUseCase>(secondaryQualifier) {
        CategoriesUseCase(
            productRepository = get<PurchaseRepository>(PurchaseModule.purchaseQualifier)
        )
    }
    factory<ClearCacheUseCase>(tertiaryQualifier) {
        ClearCacheUseCase(
            ratingRepository = get<PlayStoreRatingRepository>(SessionModule.sessionQualifier)
        )
    }
    // The mappers carry no qualifier, so the view models below resolve them with a plain get().
    factory {
        PurchaseGroupMapper(dateFormatter = get(ServiceKeys.sessionQualifier))
    }
    factory {
        PurchaseDetailMapper(dateFormatter = get(ServiceKeys.sessionQualifier))
    }
    factory {
        PurchaseSummaryMapper(
            dateFormatter = get(ServiceKeys.sessionQualifier),
            infoBoxMapper = get(InfoBoxModule.infoBoxQualifier)
        )
    }
    factory {
        PurchaseOverviewViewModel(
            throttledInvoker = get(ServiceKeys.featureFlagsQualifier),
            featureToggle = get(StoreIdModule.storeIdKey),
            categoriesUseCase = get<CategoriesUseCase>(secondaryQualifier),
            purchaseGroupMapper = get(),
            streamLoyaltyBalanceUseCase = get<StreamLoyaltyBalanceUseCase>(transactionStoreKey),
            itemBinder = get<ItemBinder>(TrackingModule.trackerQualifier)
        )
    }
    // purchaseId is not resolved from the module; the caller passes it as a parameter when
    // requesting the view model.
    factory { (purchaseId: String) ->
        PurchaseDetailViewModel(
            throttledInvoker = get(ServiceKeys.featureFlagsQualifier),
            featureToggle = get(StoreIdModule.storeIdKey),
            productSearchUseCase = get<ProductSearchUseCase>(primaryQualifier),
            purchaseDetailMapper = get(),
            purchaseId = purchaseId,
            clearCacheUseCase = get<ClearCacheUseCase>(tertiaryQualifier),
            itemBinder = get<ItemBinder>(TrackingModule.trackerQualifier)
        )
    }
    factory { (purchaseId: String) ->
        PurchaseBarcodeViewModel(
            throttledInvoker = get(ServiceKeys.featureFlagsQualifier),
            featureToggle = get(StoreIdModule.storeIdKey),
            productSearchUseCase = get<ProductSearchUseCase>(primaryQualifier),
            purchaseSummaryMapper = get(),
            purchaseId = purchaseId
        )
    }
}

fun init() {
    // Only the access matters: it forces lazyInit, so repeated calls to init load appModule once.
    lazyInit
}

/**
 * The loader above as the members that the screens name.
 */
object AppModules {
    fun init() = lazyInit

    fun getAppModule() = lazyInit
}
