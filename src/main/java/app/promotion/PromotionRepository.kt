/*
 * Passes promotion requests straight through to PromotionRemoteSource and returns its Result
 * unchanged, adding no caching or other logic.
 */
package app.promotion

import activation.graphql.SendActivationCodeMutation
import activation.graphql.SendLegacyLoyaltyCardInfoMutation
import app.core.result.Result as Result2

class PromotionRepository(
	private val remote: PromotionRemoteSource,
) {
	
	suspend fun sendActivationCode(
		activationCode: String,
	): Result2<SendActivationCodeMutation.SendActivationCode> = remote.sendActivationCode(
		activationCode = activationCode,
	)
	
	/**
	 * Arguments are forwarded as they are; the remote source maps them onto the mutation's id and
	 * checkSum fields.
	 */
	suspend fun sendLegacyLoyaltyCardInfo(
		cardNumber: String,
		securityCode: String,
	): Result2<SendLegacyLoyaltyCardInfoMutation.SendLegacyLoyaltyCardInfoResult> = remote.sendLegacyLoyaltyCardInfo(
		cardNumber = cardNumber,
		securityCode = securityCode,
	)
	
}
