/*
 * Passes both participation operations unchanged to ParticipationRemoteSource and returns its
 * Outcome as is, with no mapping or error handling of its own.
 */
package di3

import app.content.StatusInfo
import de.braletix.app.data.attachment.model.UploadedAttachment
import de.braletix.app.data.form.model.GenericFormInput
import app.core.result.Result as Outcome

class ParticipationRepository(private val remote: ParticipationRemoteSource) {

    suspend fun welteVel(participationId: String): Outcome<StatusInfo> {
        return remote.welteVel(participationId)
    }

    /**
     * Arguments pass straight through, so empty form input or attachment lists reach the mapper
     * unchanged.
     */
    suspend fun sendParticipation(
        participationId: String,
        formInput: List<GenericFormInput>,
        attachments: List<UploadedAttachment>
    ): Outcome<StatusInfo> {
        return remote.sendParticipation(participationId, formInput, attachments)
    }
}
