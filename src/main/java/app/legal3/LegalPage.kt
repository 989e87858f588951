/*
 * Lists the legal pages and gives each a camelCase key through toString. Only the imprint gets a
 * country-specific HTML file name; for example, a rawValue of "de" gives a name ending in
 * "_DE.html".
 */
package app.legal3

import android.annotation.SuppressLint
import de.braletix.app.data.graphql.type.CountryCode

@SuppressLint("MissingKeepAnnotation")
enum class LegalPage {
    DATA_PRIVACY_STATEMENT,
    DATA_PRIVACY_STATEMENT_MACHBAR_MACHER,
    IMPRINT,
    TERMS_AND_CONDITIONS_APP,
    TERMS_AND_CONDITIONS_MACHBAR_MACHER,
    TERMS_AND_CONDITIONS_SHOP;

    /** Returns the file name of this legal page, or null if it has none */
    fun fileName(countryCode: CountryCode) = when (this) {
        // the file name carries the uppercase country code
        IMPRINT -> "01_OBI-App_Impressum_${countryCode.rawValue.uppercase()}.html"
        // Every page other than IMPRINT returns null, so callers must handle a missing file name.
        DATA_PRIVACY_STATEMENT -> null
        DATA_PRIVACY_STATEMENT_MACHBAR_MACHER -> null
        TERMS_AND_CONDITIONS_APP -> null
        TERMS_AND_CONDITIONS_MACHBAR_MACHER -> null
        TERMS_AND_CONDITIONS_SHOP -> null
    }

    /**
     * These keys differ from the constant names, so valueOf does not accept them, while name still
     * returns the constant name.
     */
    override fun toString() = when (this) {
        IMPRINT -> "imprint"
        DATA_PRIVACY_STATEMENT -> "dataPrivacyStatement"
        DATA_PRIVACY_STATEMENT_MACHBAR_MACHER -> "dataPrivacyStatementMachbarMacher"
        TERMS_AND_CONDITIONS_APP -> "termsAndConditionsApp"
        TERMS_AND_CONDITIONS_MACHBAR_MACHER -> "termsAndConditionsMachbarMacher"
        TERMS_AND_CONDITIONS_SHOP -> "termsAndConditionsShop"
    }
}
