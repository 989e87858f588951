/*
 * Fetches in-store shop data through GraphQL queries on an Apollo client, one suspend method per
 * query. Each method chains newBuilder, a failure provider naming its own InstoreDataFailure case,
 * the Apollo query and a map that picks the needed part of the response into a Result2. The
 * methods share only the client and keep no state, so they can be called in any order.
 */
package instore

import app.content.StoreSection as StoreSectionFragment
import app.core.result.Result as Result2
import app.graphql.GetProductQuery
import app.graphql.StoreSectionQuery
import app.graphql.GetStoreServiceSectionsQuery
import app.graphql.InstoreAvailabilityQuery
import app.graphql.StoreSectionSearchQuery
import app.graphql.StoreSectionSuggestionQuery
import app.network.graphql.newBuilder
import com.apollographql.apollo.ApolloClient
import de.braletix.app.data.shop.instore.InstoreDataFailure

/**
 * Holds nothing but the injected Apollo client used by every method below.
 */
class InstoreRemoteSource(
    private val apollo: ApolloClient,
) {

    /**
     * The result is true only when the product has at least one location and the store has a map
     * SVG; for example, two locations but no map gives false.
     */
    suspend fun getInstoreAvailability(
        storeId: String,
        productId: String,
    ): Result2<Boolean> =
        newBuilder()
            .setFailureProvider { InstoreDataFailure.GetInstoreAvailability }
            .query {
                apollo.query(
                    InstoreAvailabilityQuery(
                        storeId = storeId,
                        productId = productId
                    )
                )
            }
            .map { response ->
                response.product.locations.isNotEmpty() && response.store.hasMapSvg
            }

    /**
     * Returns the product object from the response without changing it.
     */
    suspend fun getProduct(
        storeId: String,
        productId: String,
    ): Result2<GetProductQuery.Product> =
        newBuilder()
            .setFailureProvider { InstoreDataFailure.GetProduct }
            .query { apollo.query(GetProductQuery(storeId = storeId, productId = productId)) }
            .map { response ->
                response.product
            }

    /**
     * The user's text is sent as the term argument, and the list keeps any null entries it holds.
     */
    suspend fun getStoreSectionSuggestions(
        query: String,
        storeId: String,
    ): Result2<List<String?>> =
        newBuilder()
            .setFailureProvider { InstoreDataFailure.StoreSectionSuggestions }
            .query {
                apollo.query(
                    StoreSectionSuggestionQuery(
                        storeID = storeId,
                        term = query,
                    )
                )
            }
            .map { response ->
                response.storeSectionSuggestions
            }

    /**
     * Takes no store id; each section is unwrapped to its storeSection fragment, so callers get
     * the same type as the other section methods.
     */
    suspend fun getStoreSections(): Result2<List<StoreSectionFragment>> =
        newBuilder()
            .setFailureProvider { InstoreDataFailure.GetStoreSections }
            .query { apollo.query(StoreSectionQuery()) }
            .map { data ->
                data.storeSections.map { it.fragments.storeSection }
            }

    /**
     * Reads the nested sections of the store's storeSection.
     */
    suspend fun getStoreServiceSections(storeId: String): Result2<List<StoreSectionFragment>> =
        newBuilder()
            .setFailureProvider { InstoreDataFailure.GetStoreServiceSections }
            .query { apollo.query(GetStoreServiceSectionsQuery(storeID = storeId)) }
            .map { response ->
                response.storeSection.sections.map { it.fragments.storeSection }
            }

    /**
     * Sends the same arguments as the suggestion query but returns full section fragments rather
     * than strings.
     */
    suspend fun searchStoreSections(
        query: String,
        storeId: String,
    ): Result2<List<StoreSectionFragment>> =
        newBuilder()
            .setFailureProvider { InstoreDataFailure.SearchStoreSections }
            .query {
                apollo.query(
                    StoreSectionSearchQuery(
                        storeID = storeId,
                        term = query,
                    )
                )
            }
            .map { response ->
                response.storeSectionsSearch.map { it.fragments.storeSection }
            }
}
