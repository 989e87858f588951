package app.settings.di

import app.data.settings.trackingRepositoryQualifier
import org.koin.core.module.Module
import org.koin.core.qualifier.named

/**
 * A get must pass the same qualifier to resolve these definitions.
 */
val appSettingsDefinition = named<AppSettingsToggle>()
val settingsDefinition = named<AppSettingsResetter>()

fun Module.declareSettingsModule() {
    // factory creates a new instance on each lookup; both resolve the repository by
    // trackingRepositoryQualifier.
    factory<AppSettingsToggle>(appSettingsDefinition) {
        AppSettingsToggle(
            appSettingsRepository = get(trackingRepositoryQualifier),
        )
    }

    factory<AppSettingsResetter>(settingsDefinition) {
        AppSettingsResetter(
            appSettingsRepository = get(trackingRepositoryQualifier),
        )
    }
}
