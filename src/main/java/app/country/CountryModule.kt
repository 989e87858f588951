package app.country

import android.content.SharedPreferences
import app.prefs.AppPreferences
import org.koin.core.module.Module
import org.koin.core.qualifier.TypeQualifier

// qualifier under which the country repository is registered
val module = TypeQualifier(
    CountryRepository::class
)

fun Module.registerModule() {
    factory {
        CountryLocalSource(
            countryPrefs = get(SharedPreferences::class, AppPreferences.getCountryPrefs())
        )
    }

    // Registered under the module qualifier, so lookups must pass that same qualifier.
    factory(module) { CountryRepository(get()) }
}
