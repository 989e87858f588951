/*
 * Reacts to the confirming answer of the notification permission dialog by marking an upload as
 * pending and advancing the form; any other tag only hides the dialog.
 */
package raffle.form

import app.progress.state.ProgressState
import de.braletix.app.raffle.ui.RaffleFormDialogInteractionTag

class NotificationPermissionAction(
    private val interaction: ProgressState.Interaction,
    private val viewModel: RaffleFormViewModel
) : () -> Unit {

    override fun invoke() {
        when (RaffleFormDialogInteractionTag.valueOf(interaction.interactionTag)) {
            RaffleFormDialogInteractionTag.NOTIFICATION_PERMISSION -> {
                // The flag is set first, so it is already true when finishOrNextStep runs.
                viewModel.isUploadPending = true
                viewModel.finishOrNextStep()
            }

            else -> {
                // No action
            }
        }
        viewModel.stateLiveData.value = ProgressState.Hidden
    }
}
