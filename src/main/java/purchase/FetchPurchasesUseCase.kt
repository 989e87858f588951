/*
 * Asks the repository to fetch purchases and maps its result to Unit, dropping the fetched value.
 */
package purchase

import app.core.result.Result as Result2
import app.data.purchase.PurchaseRepository

class FetchPurchasesUseCase(
    private val repository: PurchaseRepository,
) {
    suspend operator fun invoke(): Result2<Unit> {
        return repository.fetchPurchases().map {
        }
    }
}
