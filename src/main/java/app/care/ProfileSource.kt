package app.care

import app.care2.CarePlanRepository
import app.core.result.Result as Result2

class ProfileSource(
    private val repository: CarePlanRepository
) {

    /**
     * Delegates to removeTopic for topicId and returns its result unchanged.
     */
    suspend fun fetchProfile(topicId: String): Result2<Unit> {
        return repository.removeTopic(topicId)
    }
}
