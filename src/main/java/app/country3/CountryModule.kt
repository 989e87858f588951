package app.country3

import app.country.module as MODULE_QUALIFIER
import org.koin.core.module.Module
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.qualifier.qualifier

/**
 * Koin lookups must use this exact qualifier to resolve the provider.
 */
val todoProvider: TypeQualifier = qualifier<CountryCodeProvider>()

internal fun Module.registerCountryProvider() {
    // the repository is resolved with the country module's qualifier
    factory(todoProvider) {
        CountryCodeProvider(get(MODULE_QUALIFIER))
    }
}

/**
 * The provider's qualifier as the members that the modules name.
 */
object CountryModule {
    @JvmField val qualifier: TypeQualifier = todoProvider

    fun getQualifier(): TypeQualifier = qualifier
}
