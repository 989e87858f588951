package app.care

import app.care2.CarePlanRepository
import app.content.StatusInfo
import app.core.result.Result as Result2

class ItemsSource(
    private val repository: CarePlanRepository
) {

    /**
     * Hands searchItems to the repository's addCarePlans and returns its result unchanged.
     */
    suspend fun fetchItems(searchItems: List<String>): Result2<StatusInfo> {
        return repository.addCarePlans(searchItems)
    }
}
