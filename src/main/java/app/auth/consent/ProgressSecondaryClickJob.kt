/*
 * Resets the view model's resetClaimId and returns Unit instead of any reset result.
 */
package app.auth.consent

import kotlinx.coroutines.CoroutineScope

internal class ProgressSecondaryClickJob(private val viewModel: ConsentViewModel) {
    suspend operator fun invoke(scope: CoroutineScope) {
        with(viewModel) { resetClaimId.reset() }
    }
}
