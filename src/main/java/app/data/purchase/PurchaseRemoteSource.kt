/*
 * Fetches purchase groups from the server with the session Apollo client, using the result builder
 * with PurchaseFailure.GetPurchases as failure provider and mapping the response to its
 * purchaseGroups list.
 */
package app.data.purchase

import app.core.result.Result as Result2
import app.graphql.GetPurchasesQuery
import app.network.graphql.newBuilder
import com.apollographql.apollo.ApolloClient
import de.braletix.app.data.purchase.PurchaseFailure

class PurchaseRemoteSource(
    private val apollo: ApolloClient,
) {

    suspend fun getPurchases(): Result2<List<GetPurchasesQuery.PurchaseGroup>> = newBuilder()
        .setFailureProvider { PurchaseFailure.GetPurchases }
        .query {
            apollo.query(GetPurchasesQuery())
        }
        .map { it.purchaseGroups }
}
