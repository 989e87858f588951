package app.country3

import app.country.CountryRepository
import de.braletix.app.data.graphql.type.CountryCode

/**
 * Provides the [CountryCode] of the [CountryRepository] on demand
 */
class CountryCodeProvider(private val repository: CountryRepository) {

    /**
     * Asks the repository on every call; nothing is cached here.
     */
    fun getCountryCode() = repository.getCountry()
}
