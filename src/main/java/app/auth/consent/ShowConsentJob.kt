package app.auth.consent

import app.extensions.onFailure
import kotlinx.coroutines.CoroutineScope

internal class ShowConsentJob(private val viewModel: ConsentViewModel) {
    // Any failure while loading is reported as a consent failure.
    suspend operator fun invoke(scope: CoroutineScope) = with(viewModel) {
        // The original failure is dropped and replaced by ConsentFailure.ShowConsent.
        getSettings.load().onFailure { ShowConsentFailureJob()(it) }
    }
}
