/*
 * Fetches store data over GraphQL through the injected Apollo client, with one suspend method per
 * query. Every method runs the same chain: newBuilder() gets a StoreDataFailure provider specific
 * to that call, query runs the Apollo request, and map cuts the response down to the part callers
 * need, all returned as a Result2. The class keeps no state besides the client, so its methods
 * have no required call order.
 */
package app.data.store

import app.content.Store
import app.core.result.Result as Result2
import app.network.graphql.newBuilder
import app.stores.GetFullStoreQuery
import app.stores.GetOpeningConditionsQuery
import app.stores.GetStoreIdsQuery
import app.stores.GetStoresQuery
import app.stores.OpeningInfoQuery
import app.stores.StoresWithDistanceQuery
import com.apollographql.apollo.ApolloClient
import de.braletix.app.data.graphql.type.StoreFlowAction
import de.braletix.app.data.store.StoreDataFailure
import store.StoreId

class StoreRemoteSource(
    private val apollo: ApolloClient,
) {

    /**
     * The mapped store keeps its nullable type, so the success value may be null.
     */
    suspend fun getFullStore(
        storeId: String,
    ): Result2<GetFullStoreQuery.Store?> = newBuilder()
        .setFailureProvider { StoreDataFailure.GetFullStore }
        .query {
            apollo.query(GetFullStoreQuery(storeId))
        }.map { it.store }

    suspend fun getOpeningCondition(
        storeId: String,
    ): Result2<GetOpeningConditionsQuery.OpeningInfo> = newBuilder()
        .setFailureProvider { StoreDataFailure.GetOpeningCondition }
        .query {
            apollo.query(GetOpeningConditionsQuery(storeId))
        }.map { it.store.openingInfo }

    suspend fun getOpeningInfo(
        storeId: String,
    ): Result2<OpeningInfoQuery.OpeningInfo> = newBuilder()
        .setFailureProvider { StoreDataFailure.GetOpeningInfo }
        .query {
            apollo.query(OpeningInfoQuery(storeId))
        }.map { it.store.openingInfo }

    /**
     * The failure carries the storeFlowAction that was used, and each returned store is reduced to
     * a StoreId built from its id.
     */
    suspend fun getStoreIdsByFilter(
        storeFlowAction: StoreFlowAction,
    ): Result2<List<StoreId>> = newBuilder()
        .setFailureProvider { StoreDataFailure.GetStoreIds(storeFlowAction) }
        .query {
            apollo.query(GetStoreIdsQuery(storeFlowAction))
        }.map { it.stores.map { store -> StoreId(store.id) } }

    /**
     * Only each entry's shared store fragment is kept, so callers get plain Store values.
     */
    suspend fun getStores(): Result2<List<Store>> =
        newBuilder()
            .setFailureProvider { StoreDataFailure.GetStores }
            .query {
                apollo.query(GetStoresQuery())
            }.map { it.stores.map { store -> store.fragments.store } }

    /**
     * The query is always sent with the INQUIRYSTOREPICKER action, and callers cannot pass another
     * one.
     */
    suspend fun getStoresWithDistanceToUserStore(): Result2<List<StoresWithDistanceQuery.StoreWithDistance>> =
        newBuilder()
            .setFailureProvider { StoreDataFailure.GetStoresWithDistanceToUserStore }
            .query {
                apollo.query(StoresWithDistanceQuery(StoreFlowAction.INQUIRYSTOREPICKER))
            }.map { it.storesWithDistanceToUserStore }

}
