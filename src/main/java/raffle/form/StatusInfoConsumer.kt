/*
 * Handles a successful submission. It turns loading off, tracks the submit, keeps the status info,
 * replaces the form with a status view and schedules a refresh of the user settings.
 */
package raffle.form

import app.content.StatusInfo
import de.braletix.app.domain.user.FetchUserSettingsWorker
import de.braletix.app.raffle.ui.RaffleFormInteractionTag

class StatusInfoConsumer(
    private val viewModel: RaffleFormViewModel
) : (StatusInfo) -> Unit {

    override fun invoke(statusInfo: StatusInfo) {
        viewModel.setLoading(false)
        viewModel.trackSubmit()
        viewModel.submitResult = statusInfo
        // The STATUS_INFO_BUTTON tag lets RetryTagAction open the button's target URL as a deep
        // link.
        viewModel.formState.value = (
            viewModel.mapStatusInfo.createButton(
                statusInfo,
                viewModel,
                RaffleFormInteractionTag.STATUS_INFO_BUTTON.name
            )
        )
        viewModel.workScheduler.enqueue(FetchUserSettingsWorker::class, null, null, true)
    }
}
