/*
 * Runs the two legitimation GraphQL operations through the shared request builder. Each operation
 * gets its own fixed failure provider, and the needed payload is taken out of the response.
 */
package app.legitimacy2

import app.content.StatusInfo
import app.core.result.Result
import app.instruction.graphql.GetInstructionQuery
import app.instruction.graphql.SendLegitimationKeyCustomerRequestMutation
import app.network.graphql.newBuilder
import de.braletix.app.data.graphql.type.LegitimationMethod
import com.apollographql.apollo.ApolloClient

class LegitimacyRemoteSource(private val apollo: ApolloClient) {

    /**
     * Sets the provider that yields LegitimacyFailure.GetInstruction; on success, map keeps only
     * the instruction field of the query data.
     */
    suspend fun getInstruction(legitimationMethod: LegitimationMethod): Result<GetInstructionQuery.Instruction> {
        return newBuilder()
            .setFailureProvider(GetInstructionFailureProvider.instance)
            .query { apollo.query(GetInstructionQuery(legitimationMethod)) }
            .map { query -> query.instruction }
    }

    /**
     * The key goes in as the mutation's name argument, and the result is narrowed to the
     * statusInfo fragment.
     */
    suspend fun sendLegitimationKeyCustomerRequest(key: String, attachments: List<String>): Result<StatusInfo> {
        return newBuilder()
            .setFailureProvider(SendKeyFailureProvider.instance)
            .mutate { apollo.mutate(SendLegitimationKeyCustomerRequestMutation(name = key, attachments = attachments)) }
            .map { mutation -> mutation.sendLegitimationKeyCustomerRequest.fragments.statusInfo }
    }
}
