/*
 * Declares Koin bindings for onboarding. The bindings are a factory for TileListMapper and a view
 * model for selecting user interests, which takes two runtime parameters and otherwise gets its
 * dependencies through qualified lookups. init loads the module into the running Koin context, and
 * a lazy holder makes sure that happens only once.
 */
package app.onboarding.di

import app.di15.throttledInvokerQualifier
import app.onboarding.navigation2.SelectUserInterestViewModel
import app.sync.setNextUserInterestSurveyStepKey
import app.sync.setPreviousUserInterestSurveyStepKey
import app.sync.addUserInterestOptionKey
import app.sync.hasNextUserInterestSurveyStepKey
import app.sync.removeUserInterestOptionKey
import app.sync.hasPreviousUserInterestSurveyStepKey
import app.sync.getUserInterestSurveyStepKey
import app.video.tiles.TileListMapper
import de.braletix.app.shared.onboarding.ui.OnboardingIntention
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.loadKoinModules
import org.koin.core.module.Module
import org.koin.dsl.module

val module: Module = module {
    // factory makes a new mapper on every lookup.
    factory<TileListMapper> { TileListMapper() }

    // The parameters are destructured by position, so callers must pass shouldResetSteps first and
    // intention second. The unqualified get() resolves its dependency by type alone.
    viewModel<SelectUserInterestViewModel> { (shouldResetSteps: Boolean, intention: OnboardingIntention) ->
        SelectUserInterestViewModel(
            get(qualifier = addUserInterestOptionKey),
            get(qualifier = throttledInvokerQualifier),
            get(qualifier = getUserInterestSurveyStepKey),
            get(qualifier = hasNextUserInterestSurveyStepKey),
            get(qualifier = hasPreviousUserInterestSurveyStepKey),
            intention,
            get(),
            get(qualifier = removeUserInterestOptionKey),
            get(qualifier = setNextUserInterestSurveyStepKey),
            get(qualifier = setPreviousUserInterestSurveyStepKey),
            shouldResetSteps,
        )
    }
}


/**
 * lazy runs loadKoinModules only on the first access, so calling init again does not register the
 * module twice. It relies on Koin already being started.
 */
private val lazyModule: Lazy<Unit> = lazy { loadKoinModules(module) }

private fun loadModule() = lazyModule.value

fun init() {
    loadModule()
}
