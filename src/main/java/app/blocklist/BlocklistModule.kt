/*
 * Registers a Koin factory that builds a StreamZipCodeBlocklistUseCase from the settings-qualified
 * SettingsRepository, under a type qualifier that callers use to look it up.
 */
package app.blocklist

import app.data.prefs.SettingsRepository
import app.data.prefs.settingsQualifier
import org.koin.core.module.Module
import org.koin.core.qualifier.TypeQualifier

val streamZipCodeBlocklistUseCaseQualifier = TypeQualifier(StreamZipCodeBlocklistUseCase::class)

fun Module.zipCodeBlocklistModule() {
    factory(qualifier = streamZipCodeBlocklistUseCaseQualifier) {
        StreamZipCodeBlocklistUseCase(get<SettingsRepository>(qualifier = settingsQualifier))
    }
}
