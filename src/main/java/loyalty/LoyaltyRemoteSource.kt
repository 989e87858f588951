/*
 * Fetches coupons and the customer card, and sends an employee card id, over GraphQL through the
 * injected Apollo client. Each call chains newBuilder: a failure provider names the LoyaltyFailure
 * case for errors, query or mutate runs the request, and map trims the response.
 */
package loyalty

import com.apollographql.apollo.ApolloClient
import de.braletix.app.data.loyalty.LoyaltyFailure
import app.network.graphql.newBuilder
import app.coupons.GetCouponsQuery
import app.coupons.CustomerCardQuery
import app.coupons.SendEmployeeCardIdMutation
import app.status.Status

internal class LoyaltyRemoteSource(private val apollo: ApolloClient) {
    /**
     * Keeps only the coupons field of the query result.
     */
    suspend fun getCoupons() = newBuilder()
        .setFailureProvider { LoyaltyFailure.GetCoupons }
        .query { apollo.query(GetCouponsQuery()) }
        .map { it.coupons }

    /**
     * Unwraps user, card and fragments down to the customerCard fragment.
     */
    suspend fun getCustomerCard() = newBuilder()
        .setFailureProvider { LoyaltyFailure.GetCustomerCard }
        .query { apollo.query(CustomerCardQuery()) }
        .map { it.user.card.fragments.customerCard }

    /**
     * Turns the mutation result into a Status instead of returning response data.
     */
    suspend fun sendEmployeeCardId(cardId: String) = newBuilder()
        .setFailureProvider { LoyaltyFailure.SendCustomerCardId }
        .mutate {
            val mutation = SendEmployeeCardIdMutation(cardId)
            apollo.mutate(mutation)
        }
        .map {
            // Falls back to Idle when the response carries no status info
            it.sendEmployeeCardId
                .optionalStatusInfo
                ?.fragments
                ?.statusInfo
                ?.let { statusInfo -> Status.Info(statusInfo = statusInfo) }
                ?: Status.Idle
        }
}
