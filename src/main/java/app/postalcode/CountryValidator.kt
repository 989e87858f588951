package app.postalcode

import app.country2.findCountryCode
import de.braletix.app.data.graphql.type.CountryCode

/**
 * A login's country is valid when it names one of the countries the app serves, in any case.
 */
class CountryValidator {

    fun isValidCountry(country: String): Boolean = CountryCode.findCountryCode(country) != null
}
