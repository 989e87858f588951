/*
 * Forwards a list of care plan ids to the care plan repository and returns its status result
 * unchanged.
 */
package app.care

import app.care2.CarePlanRepository
import app.content.StatusInfo
import app.core.result.Result as Result2

class AddCarePlansUseCase(
    private val repository: CarePlanRepository
) {

    suspend fun addCarePlans(carePlanIds: List<String>): Result2<StatusInfo> {
        return repository.addCarePlans(carePlanIds)
    }
}
