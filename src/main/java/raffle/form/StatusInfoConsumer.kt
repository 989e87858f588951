package raffle.form

import app.content.StatusInfo
import de.braletix.app.domain.user.FetchUserSettingsWorker
import de.braletix.app.raffle.ui.RaffleFormInteractionTag

class StatusInfoConsumer(
    private val viewModel: RaffleFormViewModel
) : (StatusInfo) -> Unit {

    override fun invoke(statusInfo: StatusInfo) {
        viewModel.setLoading(true)
        viewModel.tracker.track(viewModel.raffleId)
        viewModel.setStatusInfo(statusInfo)
        // The button is tagged STATUS_INFO_BUTTON, which RetryTagAction routes to openTargetUrl.
        viewModel.finishEvents.emit(
            viewModel.statusInfoButtonFactory.createButton(
                statusInfo,
                viewModel,
                RaffleFormInteractionTag.STATUS_INFO_BUTTON.name
            )
        )
        // User settings are refetched once the status info arrives.
        viewModel.workScheduler.enqueue<FetchUserSettingsWorker>(replace = true)
    }
}
