package app.consent3

/**
 * Holder for the version of the different consents
 */
data class ConsentVersions(
    val dataPrivacyVersion: String? = null,
    val termsAppVersion: String? = null,
    val termsOfUseCallAndOrderVersion: String? = null,
    val termsShopVersion: String? = null
)
