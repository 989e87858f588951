/*
 * Sends two promotion GraphQL mutations through an injected ApolloClient and wraps each outcome in
 * the app's Result type. Each call starts from newBuilder with its own failure provider, runs the
 * mutation, then maps the response data down to that mutation's payload.
 */
package app.promotion

import activation.graphql.SendActivationCodeMutation
import activation.graphql.SendLegacyLoyaltyCardInfoMutation
import app.core.result.Result as Result2
import app.network.graphql.newBuilder
import de.braletix.app.data.promotion.PromotionFailure
import com.apollographql.apollo.ApolloClient

class PromotionRemoteSource(
	private val apollo: ApolloClient,
) {
	
	suspend fun sendActivationCode(
		activationCode: String,
	): Result2<SendActivationCodeMutation.SendActivationCode> =
		newBuilder()
			.setFailureProvider { PromotionFailure.SendActivationCode }
			.mutate {
				apollo.mutate(SendActivationCodeMutation(code = activationCode))
			}.map {
				it.sendActivationCode
			}
	
	suspend fun sendLegacyLoyaltyCardInfo(
		cardNumber: String,
		securityCode: String,
	): Result2<SendLegacyLoyaltyCardInfoMutation.SendLegacyLoyaltyCardInfoResult> =
		newBuilder()
			.setFailureProvider { PromotionFailure.SendLegacyLoyaltyCardInfo }
			.mutate {
				// The card number is sent as the id field and the security code as checkSum.
				apollo.mutate(SendLegacyLoyaltyCardInfoMutation(id = cardNumber, checkSum = securityCode))
			}.map {
				it.sendLegacyLoyaltyCardInfo.sendLegacyLoyaltyCardInfoResult
			}
	
}
