/*
 * Sends web shop requests through ShopApi, each aimed at a page URL that UrlBuilder builds from a
 * NavigationTarget, and wraps each call with restResultBuilder().call into a Result2. addToCart
 * returns the wrapped reply as it is. login and updateStoreId map the raw Response<Unit> into
 * Result2<Unit> through flatMap. Both use the shared isSuccessful check.
 */
package app.webshop

import app.core.result.Result as Result2
import app.lifecycle.restResultBuilder
import app.navigation3.NavigationTarget
import app.navigation3.UrlBuilder
import app.shop.ShopApi
import de.braletix.app.data.auth.model.Credentials
import de.braletix.app.data.network.NetworkFailure
import de.braletix.app.data.shop.webshop.ObiShopFailure
import de.braletix.app.data.shop.webshop.model.AddToCartResponse
import retrofit2.Response

class WebShopRemoteSource(
    private val service: ShopApi,
    private val shopUrlProvider: UrlBuilder,
) {
    /**
     * formatIds and amounts are passed through unchanged, with no check here that the two lists
     * have the same length.
     */
    suspend fun addToCart(
        formatIds: List<String>,
        amounts: List<Int>,
    ): Result2<AddToCartResponse> {
        return restResultBuilder().call {
            // "auto" is the cart name that ShopApi's addToCart defaults to.
            service.addToCart(
                shopUrlProvider.pageUrl(NavigationTarget.ADD_TO_CART),
                "auto",
                formatIds,
                amounts
            )
        }
    }

    suspend fun login(credentials: Credentials): Result2<Unit> {
        return restResultBuilder().call {
            service.login(
                shopUrlProvider.pageUrl(NavigationTarget.AUTHENTICATION),
                credentials.username,
                credentials.password
            )
        }.flatMap {
            // Only a reply that isSuccessful accepts gives Unit. A code() of 492 becomes
            // NetworkFailure.UnknownHost and any other code becomes InvalidResponse, so callers
            // can tell the two apart.
            when {
                isSuccessful(it) -> {
                    Result2.Success(Unit)
                }
                it.code() == 492 -> {
                    Result2.Error(NetworkFailure.UnknownHost)
                }
                else -> {
                    Result2.Error(ObiShopFailure.InvalidResponse)
                }
            }
        }
    }

    /**
     * Although it changes the store, this calls fetchStore. A 302 or 2xx reply gives
     * Success(Unit), while any other code, such as 404, gives ObiShopFailure.UpdateStoreId.
     */
    suspend fun updateStoreId(id: String): Result2<Unit> {
        return restResultBuilder().call {
            service.fetchStore(
                shopUrlProvider.pageUrl(NavigationTarget.STORE_CHANGE),
                id
            )
        }.flatMap {
            if (isSuccessful(it)) {
                Result2.Success(Unit)
            } else {
                Result2.Error(ObiShopFailure.UpdateStoreId)
            }
        }
    }

    // A redirect (302) also counts as success.
    private fun isSuccessful(response: Response<Unit>): Boolean {
        // Retrofit's isSuccessful covers codes 200 to 299, so 204 passes here while 301 or 304 do
        // not.
        return response.isSuccessful || response.code() == 302
    }

}
