package app.postalcode

import android.text.TextUtils
import app.country3.CountryCodeProvider
import app.extensions.isComma
import app.extensions.isNonEmptyWithMaxLength
import app.zipcode.ZipCodeBlocklistProvider
import de.braletix.app.data.graphql.type.CountryCode

class PostalCodeValidator(
    private val countryProvider: CountryCodeProvider,
    private val zipCodeBlocklistProvider: ZipCodeBlocklistProvider,
) {

    /**
     * The length limits are 35 for address lines, 10 for phones and 50 for emails. Text where
     * isComma holds is rejected.
     */
    fun isValidAddressLine(text: String?): Boolean {
        return text.isNonEmptyWithMaxLength(35) && !text.isComma()
    }

    fun isValidPhoneNumber(text: String?): Boolean {
        return text.isNonEmptyWithMaxLength(10) && !text.isComma()
    }

    fun isValidEmail(text: String?): Boolean {
        return text.isNonEmptyWithMaxLength(50) && !text.isComma()
    }

    /** A password is only checked for being given; the backend applies its own rules. */
    fun isValidPassword(text: String?): Boolean = !text.isNullOrBlank()

    /**
     * Rejects null, a wrong length, non-digits and blocklisted codes. For example, AT needs
     * exactly four digits.
     */
    fun isValidZipCode(text: String?): Boolean {
        return text != null && text.length == getZipCodeLength() &&
            TextUtils.isDigitsOnly(text) &&
            !zipCodeBlocklistProvider.zipCodes.contains(text)
    }

    /**
     * AT gets 4; every other country code gets 5.
     */
    fun getZipCodeLength() = if (countryProvider.getCountryCode() == CountryCode.AT) 4 else 5
}
