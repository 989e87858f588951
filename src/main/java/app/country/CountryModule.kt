package app.country

import android.content.SharedPreferences
import app.prefs.AppPreferences
import be0.a_2
import de0.d_2

// qualifier under which the country repository is registered
val module = d_2(
    CountryRepository::class
)

fun a_2.registerModule() {
    factory {
        CountryLocalSource(
            countryPrefs = get(SharedPreferences::class, AppPreferences.getCountryPrefs())
        )
    }

    // Registered under the module qualifier, so lookups must pass that same qualifier.
    factory(module) { CountryRepository(get()) }
}
