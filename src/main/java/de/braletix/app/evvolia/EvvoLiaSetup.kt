package de.braletix.app.evvolia

import app.di15.throttledInvokerQualifier
import app.evvolia.select.SelectEvvoLiaViewModel
import app.evvolia.ui.EvvoLiaViewModel
import app.registry.cacheFlusherQualifier
import app.registry.cacheResetterQualifier
import app.registry.itemDeleterQualifier
import app.registry.markThreadReadUseCaseQualifier
import app.registry.networkStateCheckerQualifier
import app.registry.syncStateCheckerQualifier
import app.registry.threadFetchUseCaseQualifier
import app.registry.threadListUseCaseQualifier
import app.shop.items.ShoppingListItemMapper
import de.braletix.app.shared.onboarding.ui.OnboardingIntention
import listmapping.ItemMapper
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module

/**
 * Loads the view models of the home-conditions screens into Koin; only the first call loads them.
 */
object EvvoLiaSetup {

    private val module = module {
        viewModel {
            EvvoLiaViewModel(
                clickFilter = get(throttledInvokerQualifier),
                getEvvoLia = get(threadListUseCaseQualifier),
                mapEvvoLia = ShoppingListItemMapper()
            )
        }
        viewModel { (allowSkip: Boolean, intention: OnboardingIntention) ->
            SelectEvvoLiaViewModel(
                addEvvoLiaOption = get(markThreadReadUseCaseQualifier),
                clickFilter = get(throttledInvokerQualifier),
                getEvvoLiaSelectionStep = get(threadFetchUseCaseQualifier),
                hasNextEvvoLiaSelectionStep = get(networkStateCheckerQualifier),
                hasPreviousEvvoLiaSelectionStep = get(syncStateCheckerQualifier),
                intention = intention,
                mapOptions = ItemMapper(),
                removeEvvoLiaOption = get(itemDeleterQualifier),
                setNextEvvoLiaSelectionStep = get(cacheResetterQualifier),
                setPreviousEvvoLiaSelectionStep = get(cacheFlusherQualifier),
                allowSkip = allowSkip
            )
        }
    }

    private val loaded by lazy { loadKoinModules(module) }

    fun register() {
        loaded
    }
}
