package app.country3

import app.country.countryRepositoryQualifier as MODULE_QUALIFIER
import org.koin.core.module.Module
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.qualifier.qualifier

/**
 * Koin lookups must use this exact qualifier to resolve the provider.
 */
val countryCodeProviderQualifier: TypeQualifier = qualifier<CountryCodeProvider>()

internal fun Module.registerCountryProvider() {
    // the repository is resolved with the country module's qualifier
    factory(countryCodeProviderQualifier) {
        CountryCodeProvider(get(MODULE_QUALIFIER))
    }
}

/**
 * The provider's qualifier as the members that the modules name.
 */
object CountryModule {
    @JvmField val qualifier: TypeQualifier = countryCodeProviderQualifier

    fun getQualifier(): TypeQualifier = qualifier
}
