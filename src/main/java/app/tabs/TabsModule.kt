/*
 * Registers Koin definitions for the tabs feature: a BarcodeNormalizer factory under its own
 * qualifier, and three view models that build their collaborators from qualified lookups. Each get
 * here must match a definition registered under the same qualifier, or creating that view model
 * fails.
 */
package app.tabs

import app.analytics5.ScreenEventTracker
import app.barcode2.BarcodeNormalizer
import app.di15.ServiceKeys
import app.di5.GetStoreIdUseCase
import app.di5.ServiceModule
import garbenia.GarbeNiaViewModel
import app.navigation3.UrlBuilder
import app.navigation3.countryQualifier
import app.throttle.ThrottledInvoker
import app.tracking3.TrackingModule
import app.vibration.VibrationHelper
import instore.finder.ui.GarbeNiaScannerViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.qualifier.named

val coreQualifier = named<BarcodeNormalizer>()

fun Module.declareViewModels() {
    // A factory gives a new BarcodeNormalizer on each lookup, so scanner view models never share
    // one.
    factory(coreQualifier) {
        BarcodeNormalizer()
    }
    viewModel {
        val clickFilter = get<ThrottledInvoker>(
            qualifier = ServiceKeys.throttledInvokerQualifier,
        )
        TabsViewModel(
            clickFilter = clickFilter,
        )
    }
    viewModel {
        val clickFilter = get<ThrottledInvoker>(ServiceKeys.throttledInvokerQualifier)
        val getStoreIdUseCase = get<GetStoreIdUseCase>(ServiceModule.getStoreIdKey)
        // Looked up with coreQualifier so it matches the factory above, because an unqualified get
        // would not find it.
        val barcodeNormalizer = get<BarcodeNormalizer>(coreQualifier)
        val urlBuilder = get<UrlBuilder>(countryQualifier)
        val tracker = get<ScreenEventTracker>(TrackingModule.trackerQualifier)
        val vibrationHelper = get<VibrationHelper>(ServiceKeys.vibrationHelperQualifier)
        // The scanner view model is the only one here that needs store, barcode, tracking and
        // vibration services.
        GarbeNiaScannerViewModel(
            clickFilter = clickFilter,
            getStoreId = getStoreIdUseCase,
            mapITFBarcode = barcodeNormalizer,
            shopUrlProvider = urlBuilder,
            tracker = tracker,
            vibrator = vibrationHelper,
        )
    }
    viewModel {
        val clickFilter = get<ThrottledInvoker>(qualifier = ServiceKeys.throttledInvokerQualifier)
        val urlBuilder = get<UrlBuilder>(qualifier = countryQualifier)
        GarbeNiaViewModel(
            clickFilter = clickFilter,
            shopUrlProvider = urlBuilder,
        )
    }
}
