/*
 * Passes a participation's form inputs and uploaded attachments unchanged to the repository's
 * sendParticipation. It returns that result as is, with no validation or error mapping.
 */
package participation

import app.content.StatusInfo
import de.braletix.app.data.attachment.model.UploadedAttachment
import de.braletix.app.data.form.model.GenericFormInput
import di3.ParticipationRepository
import app.core.result.Result as Result2

class FormSubmitUseCase(private val repository: ParticipationRepository) {

    suspend fun execute(
        participationId: String,
        inputs: List<GenericFormInput>,
        attachments: List<UploadedAttachment>,
    ): Result2<StatusInfo> {
        return repository.sendParticipation(participationId, inputs, attachments)
    }
}
