/*
 * Runs two participation GraphQL mutations through the Apollo client and reduces each response to
 * its StatusInfo fragment, wrapped in an Outcome. Both methods build the same chain: newBuilder,
 * then a failure provider, then the mutate call, then a map over the response data.
 */
package di3

import app.content.StatusInfo
import de.braletix.app.data.attachment.model.UploadedAttachment
import de.braletix.app.data.form.model.GenericFormInput
import de.braletix.app.data.participation.ParticipationFailure
import app.graphql.weltevel.WelteVelMutation as CancelParticipationMutation
import app.graphql.weltevel.SendParticipationMutation
import com.apollographql.apollo.ApolloClient
import app.form.mapping2.FormInputMapper
import app.network.graphql.newBuilder
import app.core.result.Result as Outcome

class ParticipationRemoteSource(private val apollo: ApolloClient, private val mapFormInput: FormInputMapper) {

    suspend fun welteVel(participationId: String): Outcome<StatusInfo> {
        return newBuilder()
            .setFailureProvider { ParticipationFailure.WelteVel }
            .mutate { apollo.mutate(CancelParticipationMutation(participationId)) }
            .map { data ->
                data.welteVel.statusInfo.fragments.statusInfo
            }
    }

    suspend fun sendParticipation(
        participationId: String,
        formInput: List<GenericFormInput>,
        attachments: List<UploadedAttachment>
    ): Outcome<StatusInfo> {
        return newBuilder()
            .setFailureProvider { ParticipationFailure.SendParticipation }
            .mutate { apollo.mutate(
                SendParticipationMutation(participationId, mapFormInput.mapInputs(formInput, attachments)))
            }
            .map { data ->
                data.sendParticipation.statusInfo.fragments.statusInfo
            }
    }
}
