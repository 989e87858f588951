/*
 * Reacts to the dismissive answer of a raffle form dialog: the tag either cancels the raffle or
 * navigates back after a refused permission prompt, and the dialog is always hidden afterwards.
 */
package raffle.form

import de.braletix.app.raffle.ui.RaffleFormDialogInteractionTag
import app.progress.state.ProgressState

class CancelOrPermissionAction(
    private val interaction: ProgressState.Interaction,
    private val viewModel: RaffleFormViewModel
) : () -> Unit {

    override fun invoke() {
        // valueOf accepts only an exact enum name; any other tag throws IllegalArgumentException
        // before the dialog is hidden.
        when (RaffleFormDialogInteractionTag.valueOf(interaction.interactionTag)) {
            RaffleFormDialogInteractionTag.CANCEL -> viewModel.cancelRaffle()
            RaffleFormDialogInteractionTag.IMAGE_CAPTURE_PERMISSION -> viewModel.navigation.emit(RaffleFormRoute.Back)
            RaffleFormDialogInteractionTag.FILE_PICKER_PERMISSION -> viewModel.navigation.emit(RaffleFormRoute.Back)
            RaffleFormDialogInteractionTag.NOTIFICATION_PERMISSION -> viewModel.navigation.emit(RaffleFormRoute.Back)
            else -> {}
        }
        viewModel.stateLiveData.value = ProgressState.Hidden
    }
}
