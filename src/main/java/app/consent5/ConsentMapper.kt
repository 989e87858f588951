/*
 * Builds a Consent from the settings query result and the user's consent options: the four legal
 * document versions come from the settings' legal links, and each option's checked state becomes
 * an additional opt-in keyed by its type.
 */
package app.consent5

import app.consent2.ConsentOption
import app.graphql.GetSettingsQuery
import app.legal.toLegalLinks
import de.braletix.app.data.common.Consent

class ConsentMapper {
    fun toConsent(
        settings: GetSettingsQuery.Settings,
        consentOptions: List<ConsentOption>,
    ) =
        Consent(
            dataPrivacyStatement = settings.toLegalLinks().dataPrivacyVersion,
            termsAndConditionsApp = settings.toLegalLinks().termsAppVersion,
            termsOfUseCallAndOrder = settings.toLegalLinks().termsOfUseCallAndOrderVersion,
            termsAndConditionsShop = settings.toLegalLinks().termsShopVersion,
            additionalOptIns =
                Consent.AdditionalOptIns.create {
                    // Options are applied in list order, and an empty list makes no setOptIn call.
                    consentOptions.forEach {
                        setOptIn(it.type, it.isChecked)
                    }
                },
        )
}
