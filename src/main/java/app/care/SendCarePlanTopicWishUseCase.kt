package app.care

import app.care2.CarePlanRepository
import app.core.result.Result as Result2

class SendCarePlanTopicWishUseCase(
    private val repository: CarePlanRepository
) {

    /**
     * Delegates to sendCarePlanTopicWish for topicWish and returns its result unchanged.
     */
    suspend fun sendTopicWish(topicWish: String): Result2<Unit> {
        return repository.sendCarePlanTopicWish(topicWish)
    }
}
