/*
 * Gives callers the legitimation operations by passing each call unchanged to the remote source,
 * so its results and failures come back exactly as returned.
 */
package app.legitimacy2

import app.content.StatusInfo
import app.core.result.Result
import app.instruction.graphql.GetInstructionQuery
import de.braletix.app.data.graphql.type.LegitimationMethod

class LegitimacyRepository(private val remote: LegitimacyRemoteSource) {

    suspend fun getInstruction(legitimationMethod: LegitimationMethod): Result<GetInstructionQuery.Instruction> {
        return remote.getInstruction(legitimationMethod)
    }

    suspend fun sendLegitimationKeyCustomerRequest(key: String, attachments: List<String>): Result<StatusInfo> {
        return remote.sendLegitimationKeyCustomerRequest(key, attachments)
    }
}
