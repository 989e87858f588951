/*
 * Passes save, delete and read calls straight through to CountryLocalSource, with no caching or
 * added logic.
 */
package app.country

import de.braletix.app.data.graphql.type.CountryCode

class CountryRepository(
    private val local: CountryLocalSource
) {

    suspend fun saveCountry(country: CountryCode) = local.saveCountry(country)
    suspend fun deleteCountry() = local.deleteCountry()

    fun getCountry(): CountryCode = local.getCountry()
}
