/*
 * Returns the instruction for the given legitimation method by passing the call straight to the
 * legitimacy repository, with no mapping or error handling of its own.
 */
package coupon.data

import de.braletix.app.data.graphql.type.LegitimationMethod
import app.instruction.graphql.GetInstructionQuery
import app.legitimacy2.LegitimacyRepository
import app.core.result.Result as Result2

class CouponFetcher(private val repository: LegitimacyRepository) {

    suspend fun fetchCoupon(legitimationMethod: LegitimationMethod): Result2<GetInstructionQuery.Instruction> =
        repository.getInstruction(legitimationMethod)
}
