/*
 * Registers Koin factory definitions for the di17 use cases and two coupon mappers. Every
 * resolution runs its lambda again, so each request gets a new instance. Five of the factories
 * take their repository from the definition under appHintControllerQualifier. The qualifiers and
 * definitions they look up come from other modules. Koin resolves them only when an instance is
 * requested, so those modules must be loaded by then, or that request fails. Call this as an
 * extension inside a Koin module block.
 */
package app.di17

import app.data.bonus.bonusQualifier
import coupon.selection.AdviceItemMapper
import coupon.selection.CouponSelector
import app.data.experience.appHintControllerQualifier
import loyalty.qualifier
import app.news.newsRepositoryKey as newsQualifier
import org.koin.core.module.Module
import org.koin.core.qualifier.TypeQualifier
import app.di15.dateFormatterQualifier
import app.widget.widgetRepositoryQualifier as widgetQualifier

// Qualifiers under which the definitions of this module are registered.
private val configHolderQualifier: TypeQualifier = TypeQualifier(ConfigHolder::class)
/**
 * Public so other modules can pass the same qualifier when requesting these use cases;
 * configHolderQualifier stays private to this file.
 */
public val fetchUseCaseQualifier: TypeQualifier = TypeQualifier(FetchUseCase::class)
public val statusUpdaterQualifier: TypeQualifier = TypeQualifier(StatusUpdater::class)
public val resetterQualifier: TypeQualifier = TypeQualifier(Resetter::class)
public val statusCheckerQualifier: TypeQualifier = TypeQualifier(StatusChecker::class)
public val streamWidgetsUseCaseQualifier: TypeQualifier = TypeQualifier(StreamWidgetsUseCase::class)

public fun Module.declareDefinitions() {
    factory(configHolderQualifier) {
        ConfigHolder(
            repository = get(appHintControllerQualifier),
        )
    }

    factory(fetchUseCaseQualifier) {
        FetchUseCase(
            repository = get(newsQualifier),
        )
    }

    factory(resetterQualifier) {
        Resetter(
            repository = get(appHintControllerQualifier),
        )
    }

    factory(statusCheckerQualifier) {
        StatusChecker(
            repository = get(appHintControllerQualifier),
        )
    }

    // Registered with no qualifier, so it is found by type alone. The plain get() calls in the
    // StreamWidgetsUseCase factory also resolve by type.
    factory {
        // The date formatter is looked up under a qualifier from the di15 module, so that module
        // must be loaded too.
        CouponSelector(dateTimeMapper = get(dateFormatterQualifier))
    }

    factory {
        AdviceItemMapper()
    }

    // Pulls six dependencies, four of them by qualifier. If any one of them cannot be resolved,
    // creating this use case fails at that point.
    factory(streamWidgetsUseCaseQualifier) {
        StreamWidgetsUseCase(
            torviRixRepository = get(bonusQualifier),
            loyaltyRepository = get(qualifier),
            mapCouponWidgetData = get(),
            mapWidgetsData = get(),
            userExperienceRepository = get(appHintControllerQualifier),
            widgetRepository = get(widgetQualifier),
        )
    }

    factory(statusUpdaterQualifier) {
        StatusUpdater(
            repository = get(appHintControllerQualifier),
        )
    }
}
