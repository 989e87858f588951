/*
 * Registers the settings classes with Koin. Both sources are factories, built anew on each
 * request, and the repository is a single under settingsQualifier. The repository's unqualified
 * get calls resolve those two factories by type.
 */
package app.data.prefs

import app.country3.countryCodeProviderQualifier as countryProviderQualifier
import app.di15.appInfoQualifier
import app.lifecycle.graphQlSerializerKey
import app.lifecycle.AppModule.sessionApolloQualifier
import app.prefs.settingsPrefs
import org.koin.core.module.Module
import org.koin.core.qualifier.TypeQualifier

/**
 * Keyed by the SettingsRepository type; the repository is registered under this qualifier, so
 * lookups for it must pass it.
 */
val settingsQualifier = TypeQualifier(SettingsRepository::class)

fun Module.registerDefinitions() {
    factory {
        SettingsLocalSource(
            countryProvider = get(countryProviderQualifier),
            serializer = get(graphQlSerializerKey),
            sharedPrefs = get(qualifier = settingsPrefs)
        )
    }

    factory {
        SettingsRemoteSource(
            apollo = get(sessionApolloQualifier),
            appInfo = get(appInfoQualifier),
            countryProvider = get(countryProviderQualifier)
        )
    }

    single(qualifier = settingsQualifier) {
        SettingsRepository(
            remote = get(),
            local = get()
        )
    }
}

/**
 * The qualifier above as the member that the modules name.
 */
object SettingsModule {
    /**
     * The getter returns the top-level value, so both names give the same qualifier.
     */
    val settingsQualifier: TypeQualifier get() = app.data.prefs.settingsQualifier
}
