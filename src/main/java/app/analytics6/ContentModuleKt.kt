package app.analytics6

import app.country3.CountryCodeProvider
import app.country3.countryCodeProviderQualifier
import app.lifecycle.AppModule
import app.caldalin.CaldalinInitializer
import org.koin.android.ext.koin.androidApplication
import org.koin.core.module.Module
import org.koin.core.qualifier.TypeQualifier
import okhttp3.OkHttpClient

val caldalinInitializerQualifier =
    TypeQualifier(CaldalinInitializer::class)

/**
 * This uses factory, not single, so each lookup builds a new CaldalinInitializer. Lookups must
 * pass caldalinInitializerQualifier, which is keyed on that type.
 */
fun Module.registerContentModule() {
    factory(caldalinInitializerQualifier) {
        val application = androidApplication()
        val countryCodeProvider = get<CountryCodeProvider>(countryCodeProviderQualifier)
        val httpClient = get<OkHttpClient>(AppModule.baseHttpClientQualifier)
        CaldalinInitializer(
            application,
            countryCodeProvider,
            httpClient,
        )
    }
}
