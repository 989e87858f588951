/*
 * Loads categories by returning the repository's purchases unchanged.
 */
package app.domain.usecase

import app.data.purchase.PurchaseRepository

class CategoriesUseCase(private val repository: PurchaseRepository) {

    suspend fun loadCategories() =
        repository.getPurchases()
}
