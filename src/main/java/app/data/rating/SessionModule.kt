/*
 * Registers rating Koin bindings: one shared PlayStoreRatingRepository under its type qualifier,
 * and SessionPreferences over the preferences bound to ratingPreferencesQualifier.
 */
package app.data.rating

import app.prefs.ratingPreferencesQualifier
import org.koin.core.module.Module
import org.koin.core.qualifier.TypeQualifier

val playStoreRatingQualifier = TypeQualifier(PlayStoreRatingRepository::class)

fun Module.defineSessionModule() {
    single(qualifier = playStoreRatingQualifier) {
        PlayStoreRatingRepository(
            preferences = get(),
        )
    }
    // factory builds a new SessionPreferences on each lookup, so its in-memory wasStarted flag is
    // not shared between instances.
    factory<SessionPreferences> {
        SessionPreferences(preferences = get(ratingPreferencesQualifier))
    }
}

/**
 * The qualifier above as the member that the callers name.
 */
object SessionModule {
    val playStoreRatingQualifier get() = app.data.rating.playStoreRatingQualifier
}
