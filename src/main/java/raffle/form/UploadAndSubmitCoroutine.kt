/*
 * Submits the participation once the attachments are uploaded, using the inputs captured at
 * construction and the view model's raffle id.
 */
package raffle.form

import app.core.result.Result as Result2
import app.content.StatusInfo
import de.braletix.app.data.attachment.model.UploadedAttachment
import de.braletix.app.data.form.model.GenericFormInput

class UploadAndSubmitCoroutine(
    private val viewModel: RaffleFormViewModel,
    private val inputs: List<GenericFormInput>
) : suspend (List<UploadedAttachment>) -> Result2<StatusInfo> {

    override suspend fun invoke(uploadedAttachments: List<UploadedAttachment>): Result2<StatusInfo> {
        // uploadFailures holds the uploads that UploadFailureConsumer kept from an earlier partial
        // failure, so they are sent together with the uploads from this round.
        return viewModel.sendParticipation.execute(
            participationId = viewModel.raffleId,
            inputs = inputs,
            attachments = uploadedAttachments + viewModel.uploadFailures
        )
    }
}
