package app.consent5

import app.consent2.ConsentOption
import app.graphql.GetSettingsQuery
import app.legal.toLegalLinks
import de.braletix.app.data.common.Consent

/**
 * Builds a Consent from the settings' legal links plus the user's opt-in choices.
 */
class ConsentMapper {
    fun toConsent(
        settings: GetSettingsQuery.Settings2,
        consentOptions: List<ConsentOption>,
    ) =
        Consent(
            legalLinks = settings.toLegalLinks().privacyPolicyLink,
            imprintUrl = settings.toLegalLinks().imprintLink,
            dataPrivacyUrl = settings.toLegalLinks().dataPrivacyLink,
            termsUrl = settings.toLegalLinks().termsAndConditionsLink,
            additionalOptIns =
                Consent.AdditionalOptIns.builder {
                    // Options are applied in list order. An empty list leaves the builder with no
                    // opt-ins set.
                    consentOptions.forEach {
                        setOptIn(it.type, it.checked)
                    }
                },
        )
}
