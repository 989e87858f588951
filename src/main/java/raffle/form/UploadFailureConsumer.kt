/*
 * Handles a failure of the send step by logging it and showing the send error with its retry
 * button.
 */
package raffle.form

import app.core.result.Failure
import de.braletix.app.data.attachment.AttachmentFailure
import logging.Logger

class UploadFailureConsumer(
    private val viewModel: RaffleFormViewModel
) : (Failure) -> Unit {

    override fun invoke(failure: Failure) {
        Logger.sink.log(failure.toString())

        // After a partial upload failure, the successful uploads are kept for the next submit and
        // only the failed ones go to handleFailedUploads.
        if (failure is AttachmentFailure.UploadFailed) {
            viewModel.uploadFailures.addAll(failure.successfulUploads)
            viewModel.handleFailedUploads(failure.failedUploads)
        }
        viewModel.formState.value = RaffleErrorButtons.sendErrorRetryButton(viewModel)
    }
}
