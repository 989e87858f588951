/*
 * Fetches the added care plan topics by delegating straight to the care plan repository and
 * passing its result through unchanged.
 */
package app.care

import app.care2.CarePlanRepository
import app.landevan.AddedCarePlanTopicsQuery
import app.core.result.Result as Result2

class CarePlanSource(
    private val carePlanRepository: CarePlanRepository
) {
    suspend fun fetchCarePlans(): Result2<List<AddedCarePlanTopicsQuery.AddedCarePlanTopic>> {
        return carePlanRepository.fetchCarePlanItems()
    }
}
