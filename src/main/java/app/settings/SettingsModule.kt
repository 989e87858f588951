/*
 * Registers Koin factories for the settings loader, fetcher and flow provider. Each is keyed by a
 * type qualifier and built over the repository bound under settingsQualifier.
 */
package app.settings

import app.data.prefs.SettingsRepository
import app.data.prefs.settingsQualifier
import org.koin.core.module.Module
import org.koin.core.qualifier.TypeQualifier

/**
 * Lookups must pass the same qualifier used at registration, or Koin will not find the definition.
 */
val loaderQualifier = TypeQualifier(SettingsLoader::class)
val fetcherQualifier = TypeQualifier(SettingsFetcher::class)
val flowProviderQualifier = TypeQualifier(SettingsFlowProvider::class)

/**
 * Each factory creates a new instance on every lookup, and all of them share the repository that
 * Koin resolves.
 */
fun Module.registerModules() {
    factory(loaderQualifier) {
        val repo = get<SettingsRepository>(qualifier = settingsQualifier)
        SettingsLoader(repo)
    }
    factory(fetcherQualifier) {
        val repo = get<SettingsRepository>(qualifier = settingsQualifier)
        SettingsFetcher(repo)
    }
    factory(flowProviderQualifier) {
        val repo = get<SettingsRepository>(qualifier = settingsQualifier)
        SettingsFlowProvider(repo)
    }
}

/**
 * The qualifiers above as the members that the modules name.
 */
object SettingsModule {
    val loaderQualifier: TypeQualifier get() = app.settings.loaderQualifier
    val flowProviderQualifier: TypeQualifier get() = app.settings.flowProviderQualifier
}
