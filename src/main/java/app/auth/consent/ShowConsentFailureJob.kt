/*
 * Turns any failure into an error result carrying ConsentFailure.ShowConsent and drops the
 * original failure. The result is typed as a settings result.
 */
package app.auth.consent

import de.braletix.app.auth.customer.model.ConsentFailure
import app.core.result.Failure
import app.core.result.Result as Result2
import app.graphql.GetSettingsQuery

internal class ShowConsentFailureJob {
    suspend operator fun invoke(f: Failure): Result2<GetSettingsQuery.Settings> = Result2.Error(ConsentFailure.ShowConsent)
}
