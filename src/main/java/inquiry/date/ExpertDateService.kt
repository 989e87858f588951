/*
 * Sends legacy loyalty card details through PromotionRepository and returns the API result it gets
 * back.
 */
package inquiry.date

import activation.graphql.SendLegacyLoyaltyCardInfoMutation
import app.core.result.Result as ApiResult
import app.promotion.PromotionRepository

class ExpertDateService(
    private val repository: PromotionRepository
) {

    /**
     * The call suspends until the repository finishes and adds no mapping or checks of its own.
     */
    suspend fun fetchExpertDate(
        cardId: String,
        cardInfo: String
    ): ApiResult<SendLegacyLoyaltyCardInfoMutation.SendLegacyLoyaltyCardInfoResult> {
        return repository.sendLegacyLoyaltyCardInfo(cardId, cardInfo)
    }
}
