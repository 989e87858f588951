/*
 * Registers Koin definitions for the reward booklet screen and loads them into the global
 * container on demand. Each use case is a factory keyed by its own type qualifier and built on the
 * bonus-qualified repository. The view model pulls those use cases, the mapper and shared services
 * from other modules. initialize must run after Koin has started and before the view model is
 * requested.
 */
package app.di4

import app.bonus.TorviRixMapper
import app.careplan.usecase.GetLastSeenPointsUseCase
import app.careplan.usecase.GetTorviRixUseCase
import app.careplan.usecase.ActivateTorviRixRewardsUseCase
import app.careplan.usecase.SaveLastSeenPointsUseCase
import app.data.bonus.bonusQualifier
import app.data.bonus.BonusRepository
import app.deeplink3.AppModule
import app.di15.ServiceKeys
import app.navigation3.countryQualifier
import app.tracking3.TrackingModule
import bonus.booklet.ui.TorviRixViewModel
import infobox.InfoBoxMapper
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.loadKoinModules
import org.koin.core.qualifier.TypeQualifier
import org.koin.dsl.module
import statusinfo.viewMapperDefinition

/**
 * Type qualifiers let the view model request each use case by key rather than by type alone.
 */
val activateTorviRixRewardsQualifier = TypeQualifier(ActivateTorviRixRewardsUseCase::class)
val getTorviRixQualifier = TypeQualifier(GetTorviRixUseCase::class)
val getLastSeenPointsQualifier = TypeQualifier(GetLastSeenPointsUseCase::class)
val saveLastSeenPointsQualifier = TypeQualifier(SaveLastSeenPointsUseCase::class)


val appModule = module {
    factory(activateTorviRixRewardsQualifier) {
        ActivateTorviRixRewardsUseCase(get<BonusRepository>(bonusQualifier))
    }

    factory(getTorviRixQualifier) {
        GetTorviRixUseCase(get<BonusRepository>(bonusQualifier))
    }

    factory(getLastSeenPointsQualifier) {
        GetLastSeenPointsUseCase(get<BonusRepository>(bonusQualifier))
    }

    factory(saveLastSeenPointsQualifier) {
        SaveLastSeenPointsUseCase(get<BonusRepository>(bonusQualifier))
    }

    factory { TorviRixMapper(InfoBoxMapper()) }
    // The first parameter must be the booklet id as a String passed through parametersOf; every
    // other argument resolves from definitions registered elsewhere.
    viewModel { parameters ->
        TorviRixViewModel(
            torviRixId = parameters.get<String>(0),
            clickFilter = get(ServiceKeys.throttledInvokerQualifier),
            activateTorviRixRewards = get(activateTorviRixRewardsQualifier) ,
            getTorviRix = get(getTorviRixQualifier),
            getLastSeenTorviRixData = get(getLastSeenPointsQualifier),
            setLastSeenTorviRixData = get(saveLastSeenPointsQualifier),
            mapTorviRixItems = get(),
            mapStatusInfo = get(viewMapperDefinition),
            matchDeepLink = get(AppModule.schemeMatcherKey),
            shopUrlProvider = get(countryQualifier),
            tracker = get(TrackingModule.trackerQualifier),
        )
    }

}


// Loads the module into the global Koin context once, on first access
private val lazyInit = lazy { loadKoinModules(appModule) }

/**
 * Reading value is what runs the lazy block; the Unit result is discarded.
 */
private fun ensureInitialized() {
    lazyInit.value
}

fun initialize() {
    ensureInitialized()
}
