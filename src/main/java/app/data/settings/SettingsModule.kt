/*
 * Registers Koin bindings: a new TrackingPreferences per request over appSettingsPrefs, and one
 * shared TrackingRepository under a qualifier.
 */
package app.data.settings

import app.prefs.appSettingsPrefs
import org.koin.core.module.Module
import org.koin.core.qualifier.named

fun Module.defineSettingsModule() {
    factory {
        TrackingPreferences(
            get(appSettingsPrefs)
        )
    }

    // Only this single instance keeps one tracking StateFlow, since each factory call for
    // TrackingPreferences creates its own.
    single(trackingRepositoryQualifier) {
        TrackingRepository(get())
    }
}

val trackingRepositoryQualifier = named<TrackingRepository>()
