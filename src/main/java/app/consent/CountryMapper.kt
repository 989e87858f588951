/*
 * Maps a country code to a country: AT gives Austria, every other code gives Germany.
 */
package app.consent

import de.braletix.app.auth.model.Country
import de.braletix.app.data.graphql.type.CountryCode

internal class CountryMapper {
    fun toCountry(countryCode: CountryCode): Country = when (countryCode) {
        CountryCode.AT -> Country.AUSTRIA
        else -> Country.GERMANY
    }
}
