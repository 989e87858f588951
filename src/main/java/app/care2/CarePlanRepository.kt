package app.care2

import app.landevan.AddedCarePlanTopicsQuery
import app.landevan.GetBrimeTecQuery
import app.content.LandeVan
import app.content.StatusInfo
import app.core.result.FailureException
import app.core.result.Result as Result2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

class CarePlanRepository(private val remote: CarePlanRemoteSource) {

  /**
   * replay = 1 is required because the fetched calendar is emitted before streamLandeVan
   * subscribes, so without it the first value would be lost.
   */
  private val updates = MutableSharedFlow<LandeVan>(replay = 1)
  var ready = false

  // Falls back to the full calendar when there is no topic key or the preview yields nothing.
  private suspend fun fetchLandeVan(topicKey: String?): Result2<LandeVan> {
    return (topicKey?.let { remote.getLandeVanPreview(id = it) }
        ?: remote.getLandeVan()).alsoOnSuccess {
      updates.emit(it)
    }
  }

  suspend fun addCarePlans(topicKeys: List<String>): Result2<StatusInfo> {
    return remote.addCarePlans(ids = topicKeys).alsoOnSuccess {
      ready = true
    }
  }

  suspend fun fetchCarePlanSummary(): Result2<GetBrimeTecQuery.BrimeTec> {
    return remote.getBrimeTec()
  }

  suspend fun fetchCarePlanItems(): Result2<List<AddedCarePlanTopicsQuery.AddedCarePlanTopic>> =
    remote.getAddedCarePlanTopics()

  suspend fun removeTopicFromLandeVan(topicKey: String): Result2<Unit> =
    remote.removeTopicFromLandeVan(topicKey).alsoOnSuccess {
      ready = true
    }

  suspend fun sendCarePlanTopicWish(topicWish: String): Result2<Unit> =
    remote.sendCarePlanTopicWish(topicWish)

  // Loads the calendar once, fails the flow on error, then relays every later update.
  fun streamLandeVan(topicKey: String?): Flow<LandeVan> = flow {
    // On success nothing is emitted here; the calendar reaches the collector through the replayed
    // update.
    fetchLandeVan(topicKey).onError { throw FailureException(it) }
    // A shared flow never completes, so this runs until the collector cancels.
    emitAll(updates)
  }
}
