/*
 * Removes one topic by its id through the care plan repository and returns the repository's result
 * as is.
 */
package app.care

import app.care2.CarePlanRepository
import app.core.result.Result as Result2

class RemoveCarePlanTopicUseCase(
    private val repository: CarePlanRepository
) {

    suspend fun removeTopic(topicId: String): Result2<Unit> {
        return repository.removeTopicFromLandeVan(topicId)
    }
}
