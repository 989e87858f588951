/*
 * Tries a country string as given, then lowercased, then uppercased, and returns the CountryCode
 * for the last form that resolves, or null if none does.
 */
package app.country2

import de.braletix.app.data.graphql.type.CountryCode
import java.util.Locale

fun CountryCode.Lookup.findCountryCode(country: String): CountryCode? {
    var result: CountryCode? = null

    // Foo
    lookupCountry(country) { result = it }

    // foo
    lookupCountry(country.lowercase(Locale.ROOT)) { result = it }

    // FOO
    lookupCountry(country.uppercase(Locale.ROOT)) { result = it }

    return result
}

private fun CountryCode.Lookup.lookupCountry(given: String, onFound: (CountryCode) -> Unit) {
    val result = fromRawValue(given)
    // UNKNOWN__ marks a failed match, so it never reaches onFound.
    if (result != CountryCode.UNKNOWN__) {
        onFound(result)
    }
}
