/*
 * Runs the view model's logout as a suspending job and returns its result.
 */
package app.auth.consent

import kotlinx.coroutines.CoroutineScope

internal class LogoutUserJob(private val viewModel: ConsentViewModel) {
    suspend operator fun invoke(scope: CoroutineScope) = with(viewModel) { logout() }
}
