/*
 * Wraps a GraphQL store lookup by zip code and a store-selection mutation in the result builder,
 * so each call returns a Result whose failure is tagged with its own StoreSearchDataFailure.
 */
package app.data.storesearch

import app.content.Store
import app.core.result.Result as Result2
import app.extensions.asUnit
import app.network.graphql.newBuilder
import app.stores.GetStoreByZipCodeQuery
import app.stores.SetStoreMutation
import com.apollographql.apollo.ApolloClient
import de.braletix.app.data.storesearch.StoreSearchDataFailure

class StoreSearchRemoteSource(
    private val apollo: ApolloClient
) {

    /**
     * Narrows a successful response to the store fragment under storeByZipCode.
     */
    suspend fun getStoreByZipCode(zipCode: String): Result2<Store> = newBuilder()
        .setFailureProvider { StoreSearchDataFailure.GetStoreByZipCode }
        .query { apollo.query(GetStoreByZipCodeQuery(zipCode)) }
        .map { it.storeByZipCode.fragments.store }

    /**
     * The result type is Result of Unit, so callers learn only success or the SetStore failure,
     * not the mutation's payload.
     */
    suspend fun setStore(storeId: String): Result2<Unit> = newBuilder()
        .setFailureProvider { StoreSearchDataFailure.SetStore }
        .mutate { apollo.mutate(SetStoreMutation(storeId)) }
        .asUnit()
}
