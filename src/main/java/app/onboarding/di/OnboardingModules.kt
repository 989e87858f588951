package app.onboarding.di

import app.di15.throttledInvokerQualifier
import app.onboarding.navigation2.SelectUserInterestViewModel
import app.sync.clearAllKey
import app.sync.clearHistoryKey
import app.sync.deleteItemKey
import app.sync.readyCheckKey
import app.sync.removeEntryKey
import app.sync.syncCheckKey
import app.sync.syncDataKey
import app.video.tiles.TileListMapper
import de.braletix.app.shared.onboarding.ui.OnboardingIntention
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.loadKoinModules
import org.koin.core.module.Module
import org.koin.dsl.module

val module: Module = module {
    factory<TileListMapper> { TileListMapper() }

    // Parameters are taken by position: callers must pass shouldResetSteps first and intention
    // second, or resolution fails.
    viewModel<SelectUserInterestViewModel> { (shouldResetSteps: Boolean, intention: OnboardingIntention) ->
        SelectUserInterestViewModel(
            get(qualifier = deleteItemKey),
            get(qualifier = throttledInvokerQualifier),
            get(qualifier = syncDataKey),
            get(qualifier = readyCheckKey),
            get(qualifier = syncCheckKey),
            intention,
            get(),
            get(qualifier = removeEntryKey),
            get(qualifier = clearAllKey),
            get(qualifier = clearHistoryKey),
            shouldResetSteps,
        )
    }
}


/**
 * The lazy value makes loadKoinModules run at most once, so calling init repeatedly does not
 * register the module again.
 */
private val lazyModule: Lazy<Unit> = lazy { loadKoinModules(module) }

private fun loadModule() = lazyModule.value

fun init() {
    loadModule()
}
