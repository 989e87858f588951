/*
 * Sends an activation code through PromotionRepository and returns the result it gets back.
 */
package inquiry.date

import activation.graphql.SendActivationCodeMutation
import app.core.result.Result as ApiResult
import app.promotion.PromotionRepository

class InquiryDateService(
    private val repository: PromotionRepository
) {

    /**
     * The token goes to sendActivationCode unchanged, and the call suspends for the repository
     * request.
     */
    suspend fun fetchInquiryDate(
       token: String,
    ): ApiResult<SendActivationCodeMutation.SendActivationCode> {
        return repository.sendActivationCode(token)
    }
}
