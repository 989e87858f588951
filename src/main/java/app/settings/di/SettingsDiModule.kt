/*
 * Registers the two offer-permission use cases in a Koin module, each under a qualifier built from
 * its own class. Lookups must pass the matching qualifier. A repository must also be declared
 * under trackingRepositoryQualifier, or creating either use case fails when it is looked up.
 */
package app.settings.di

import app.data.settings.trackingRepositoryQualifier
import org.koin.core.module.Module
import org.koin.core.qualifier.named

val hasOfferPermissionShownDefinition = named<HasOfferPermissionShownUseCase>()
val setOfferPermissionShownDefinition = named<SetOfferPermissionShownUseCase>()

fun Module.declareSettingsModule() {
    // factory creates a new instance on each lookup; both resolve the repository by
    // trackingRepositoryQualifier.
    factory<HasOfferPermissionShownUseCase>(hasOfferPermissionShownDefinition) {
        HasOfferPermissionShownUseCase(
            appSettingsRepository = get(trackingRepositoryQualifier),
        )
    }

    factory<SetOfferPermissionShownUseCase>(setOfferPermissionShownDefinition) {
        SetOfferPermissionShownUseCase(
            appSettingsRepository = get(trackingRepositoryQualifier),
        )
    }
}
