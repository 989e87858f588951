/*
 * Searches the purchase repository for the given term and returns its result unchanged.
 */
package app.domain.usecase

import app.data.purchase.PurchaseRepository

class ProductSearchUseCase(
    private val repository: PurchaseRepository
) {

    suspend fun fetchStore(productSearchTerm: String) =
        repository.findPurchase(productSearchTerm)
}
