/*
 * Declares a Koin module, loaded by the first init() call, that makes a fresh ListingItemMapper on
 * each request and a PinboardViewModel per pinboard id.
 */
package di.module

import app.di18.AppModule
import app.pinboard3.PinboardViewModel
import app.di15.ServiceKeys
import app.tracking3.TrackingModule
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import store.listing.ListingItemMapper

// Loads the module into Koin once, on the first call to init()
private val lazyInit by kotlin.lazy { loadKoinModules(module) }

val module = module {
    factory { ListingItemMapper() }
    // The six remaining dependencies come from Koin, and five of them are looked up by qualifier.
    viewModel { (pinboardId: String) ->
        PinboardViewModel(pinboardId, get(AppModule.entryLoaderKey), get(AppModule.favoriteServiceKey), get(), get(TrackingModule.eventTrackerQualifier), get(TrackingModule.trackerQualifier), get(ServiceKeys.throttledInvokerQualifier))
    }
}

fun init() {
    lazyInit
}
