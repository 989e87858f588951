/*
 * Sends a pressed button to the view model according to its tag: it retries a send or a load, or
 * follows the status info link.
 */
package raffle.form

import de.braletix.app.raffle.ui.RaffleFormInteractionTag
import de.braletix.app.style.ui.progress2.ProgressView2ItemModel

class RetryTagAction(
    private val button: ProgressView2ItemModel.Button,
    private val viewModel: RaffleFormViewModel
) : () -> Unit {

    override fun invoke() {
        // A tag that is not an enum name becomes null and falls into the no-action branch instead
        // of throwing.
        when (try { RaffleFormInteractionTag.valueOf(button.tag) } catch (e: Exception) { null }) {
            RaffleFormInteractionTag.SEND_RAFFLE_ERROR_RETRY -> viewModel.sendRaffleInput()
            RaffleFormInteractionTag.LOAD_RAFFLE_ERROR_RETRY -> viewModel.loadRaffleForm()
            // A status button without a target URL does nothing.
            RaffleFormInteractionTag.STATUS_INFO_BUTTON -> button.targetUrl?.let { viewModel.handleDeepLink(it) }
            else -> {
                // No action
            }
        }
    }
}
