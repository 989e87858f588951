/*
 * Gives callers a repository over WebShopRemoteSource. addToCart and updateStoreId pass straight
 * through, while login first reads stored credentials from CredentialsSource.
 */
package app.webshop

import app.core.result.Result as Result2
import de.braletix.app.data.auth.model.Credentials
import de.braletix.app.data.shop.webshop.ObiShopFailure
import de.braletix.app.data.shop.webshop.model.AddToCartResponse
import auth.CredentialsSource

class WebShopRepository(
    private val remote: WebShopRemoteSource,
    private val credentialsProvider: CredentialsSource,
) {
    suspend fun addToCart(
        productIds: List<String>,
        amounts: List<Int>,
    ): Result2<AddToCartResponse> {
        return remote.addToCart(productIds, amounts)
    }

    suspend fun login(): Result2<Unit> {
        // When getCredentials yields null, login returns ObiShopFailure.NoCredentials and sends no
        // request.
        val credentials: Credentials = credentialsProvider.getCredentials() ?: return Result2.Error(ObiShopFailure.NoCredentials)
        return remote.login(credentials)
    }

    suspend fun updateStoreId(storeId: String): Result2<Unit> {
        return remote.updateStoreId(storeId)
    }
}
