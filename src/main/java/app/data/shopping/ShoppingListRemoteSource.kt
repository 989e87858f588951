/*
 * Wraps the shopping list's GraphQL queries and mutations on one injected ApolloClient in a common
 * pattern, so callers get the app's Result2 type instead of raw Apollo responses. Each method
 * starts from newBuilder(), attaches a private provider object, runs one query or mutation inside
 * a suspend lambda, and then either maps the response data to the needed field or collapses it to
 * Unit with asUnit(). The class keeps no state of its own beyond the client. Each provider returns
 * its own ShoppingListFailure case, so a caller can tell which remote call produced a given
 * failure.
 */
package app.data.shopping

import app.core.result.Failure
import app.core.result.Result as Result2
import app.extensions.asUnit
import app.graphql.cookie.GetProductsForCookieQuery
import app.input2.ProductInput
import app.nearby.query.AddProductsToShoppingListMutation
import app.nearby.query.GetHasNearbyStoresFlagQuery
import app.nearby.query.GetProductListAvailabilityQuery
import app.nearby.query.GetShoppingListQuery
import app.nearby.query.RemoveShoppingListItemMutation
import app.nearby.query.UpdateShoppingListItemMutation
import app.network.graphql.newBuilder
import de.braletix.app.data.graphql.type.ListType
import de.braletix.app.data.shop.shoppinglist.ShoppingListFailure
import de.braletix.app.data.shop.shoppinglist.model.ShoppingListUpdateItem
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Input

class ShoppingListRemoteSource(
    private val apollo: ApolloClient
) {

    /**
     * Keeps only the hasNearbyStores flag from the query data and discards the rest of the
     * response.
     */
    suspend fun getHasNearbyStoresFlag(): Result2<Boolean> = newBuilder()
        .setFailureProvider(HasNearbyStoresFailureProvider)
        .query { apollo.query(GetHasNearbyStoresFlagQuery()) }
        .map { it.hasNearbyStores }

    /**
     * storeId goes straight into the query, and the mapping returns only shoppingList.items, not
     * the surrounding list object.
     */
    suspend fun getShoppingList(storeId: String): Result2<List<GetShoppingListQuery.Item>> = newBuilder()
        .setFailureProvider(ShoppingListFailureProvider)
        .query { apollo.query(GetShoppingListQuery(storeId)) }
        .map { data -> data.shoppingList.items }

    /**
     * The mutation's payload is dropped by asUnit(), so a caller of delete, update or addProducts
     * only learns whether the call succeeded or failed.
     */
    suspend fun delete(id: String): Result2<Unit> = newBuilder()
        .setFailureProvider(DeleteFailureProvider)
        .mutate { apollo.mutate(RemoveShoppingListItemMutation(id)) }
        .asUnit()

    suspend fun update(id: String, item: ShoppingListUpdateItem): Result2<Unit> = newBuilder()
        .setFailureProvider(UpdateFailureProvider)
        .mutate {
            // checked and quantity are wrapped with Input.optional, while id is passed as a plain
            // value.
            apollo.mutate(
                UpdateShoppingListItemMutation(
                    isChecked = Input.optional(item.checked),
                    quantity = Input.optional(item.quantity),
                    id = id
                )
            )
        }
        .asUnit()

    /**
     * All products go out in a single mutation call rather than one request per product.
     */
    suspend fun addProducts(products: List<ProductInput>): Result2<Unit> = newBuilder()
        .setFailureProvider(AddProductsFailureProvider)
        .mutate { apollo.mutate(AddProductsToShoppingListMutation(products)) }
        .asUnit()

    suspend fun getProductListAvailability():
        Result2<List<GetProductListAvailabilityQuery.ProductListAvailability>> = newBuilder()
        .setFailureProvider(ProductListAvailabilityFailureProvider)
        .query { apollo.query(GetProductListAvailabilityQuery()) }
        .map { it.productListAvailability }

    /**
     * Both listType and cookie are passed unchanged into the query, and only productsForCookie is
     * returned.
     */
    suspend fun getProductsForCookie(
        listType: ListType, cookie: String
    ): Result2<List<GetProductsForCookieQuery.ProductsForCookie>> = newBuilder()
        .setFailureProvider(ProductsForCookieFailureProvider)
        .query { apollo.query(GetProductsForCookieQuery(listType, cookie)) }
        .map { it.productsForCookie }

    /**
     * Each provider is a stateless singleton with a () -> Failure type. It returns one fixed
     * ShoppingListFailure case, cast to Failure to fit that function type.
     */
    private object HasNearbyStoresFailureProvider : () -> Failure {
        override fun invoke() =
            ShoppingListFailure.GetHasNearbyStoresFlag as Failure
    }

    private object ShoppingListFailureProvider :
        () -> Failure {

        override fun invoke() = ShoppingListFailure.GetShoppingList as Failure
    }

    private object UpdateFailureProvider : () -> Failure {

        override fun invoke() = ShoppingListFailure.UpdateItem as Failure
    }

    private object DeleteFailureProvider : () -> Failure {

        override fun invoke() = ShoppingListFailure.DeleteRemoteItem as Failure
    }

    private object AddProductsFailureProvider : () -> Failure {

        override fun invoke() = ShoppingListFailure.AddProductsRemote as Failure
    }

    private object ProductsForCookieFailureProvider : () -> Failure {

        override fun invoke() =
            ShoppingListFailure.GetProductsForCookie as Failure
    }

    private object ProductListAvailabilityFailureProvider : () -> Failure {

        override fun invoke() =
            ShoppingListFailure.GetProductListAvailability as Failure
    }
}
