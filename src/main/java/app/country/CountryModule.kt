package app.country

import android.content.SharedPreferences
import app.prefs.AppPreferences
import org.koin.core.module.Module
import org.koin.core.qualifier.TypeQualifier

// qualifier under which the country repository is registered
val countryRepositoryQualifier = TypeQualifier(
    CountryRepository::class
)

fun Module.registerModule() {
    factory {
        CountryLocalSource(
            countryPrefs = get(SharedPreferences::class, AppPreferences.getCountryPrefs())
        )
    }

    // Registered under countryRepositoryQualifier, so lookups must pass that same qualifier.
    factory(countryRepositoryQualifier) { CountryRepository(get()) }
}
