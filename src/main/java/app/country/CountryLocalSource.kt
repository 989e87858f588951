/*
 * Stores the chosen country code as a raw string in a SharedPreferences file and reads it back. It
 * falls back to the device locale and then DE.
 */
package app.country

import android.content.SharedPreferences
import androidx.core.content.edit
import app.country2.findCountryCode
import app.extensions.resultOf
import de.braletix.app.data.graphql.type.CountryCode
import java.util.Locale

class CountryLocalSource(
    private val countryPrefs: SharedPreferences
) {
    companion object {
        private const val KEY_COUNTRY = "KEY_COUNTRY"
    }

    suspend fun saveCountry(country: CountryCode) = resultOf {
        // Stores rawValue so that getCountry can map it back through findCountryCode. By default,
        // edit applies the change asynchronously.
        countryPrefs.edit { putString(KEY_COUNTRY, country.rawValue) }
    }

    suspend fun deleteCountry() = resultOf {
        countryPrefs.edit { remove(KEY_COUNTRY) }
    }

    // without a stored country the device locale is used; unknown codes fall back to DE
    fun getCountry() = CountryCode.findCountryCode(
        countryPrefs.getString(KEY_COUNTRY, null) ?: Locale.getDefault().country.lowercase()
    ) ?: CountryCode.DE
}
