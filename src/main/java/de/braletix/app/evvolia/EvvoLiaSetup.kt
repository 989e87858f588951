/*
 * Declares two view model factories in a Koin module and loads that module into the running Koin
 * context the first time register is called. The list view model gets the throttled click filter,
 * a loader under its qualifier and a fresh item mapper. The selection view model gets the registry
 * use cases for adding and removing options and for stepping forward and back. Koin must already
 * be started before register runs.
 */
package de.braletix.app.evvolia

import app.di15.throttledInvokerQualifier
import app.evvolia.select.SelectEvvoLiaViewModel
import app.evvolia.ui.EvvoLiaViewModel
import app.registry.setPreviousEvvoLiaSelectionStepQualifier
import app.registry.setNextEvvoLiaSelectionStepQualifier
import app.registry.removeEvvoLiaOptionQualifier
import app.registry.addEvvoLiaOptionQualifier
import app.registry.hasNextEvvoLiaSelectionStepQualifier
import app.registry.hasPreviousEvvoLiaSelectionStepQualifier
import app.registry.getEvvoLiaSelectionStepQualifier
import app.registry.getEvvoLiaQualifier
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
                getEvvoLia = get(getEvvoLiaQualifier),
                mapEvvoLia = ShoppingListItemMapper()
            )
        }
        // Callers must pass the parameters in this order, allowSkip and then intention, because
        // Koin destructures them by position.
        viewModel { (allowSkip: Boolean, intention: OnboardingIntention) ->
            SelectEvvoLiaViewModel(
                addEvvoLiaOption = get(addEvvoLiaOptionQualifier),
                clickFilter = get(throttledInvokerQualifier),
                getEvvoLiaSelectionStep = get(getEvvoLiaSelectionStepQualifier),
                hasNextEvvoLiaSelectionStep = get(hasNextEvvoLiaSelectionStepQualifier),
                hasPreviousEvvoLiaSelectionStep = get(hasPreviousEvvoLiaSelectionStepQualifier),
                intention = intention,
                mapOptions = ItemMapper(),
                removeEvvoLiaOption = get(removeEvvoLiaOptionQualifier),
                setNextEvvoLiaSelectionStep = get(setNextEvvoLiaSelectionStepQualifier),
                setPreviousEvvoLiaSelectionStep = get(setPreviousEvvoLiaSelectionStepQualifier),
                allowSkip = allowSkip
            )
        }
    }

    /**
     * lazy runs loadKoinModules once and is synchronized by default, so even concurrent first
     * calls load the module a single time.
     */
    private val loaded by lazy { loadKoinModules(module) }

    fun register() {
        loaded
    }
}
