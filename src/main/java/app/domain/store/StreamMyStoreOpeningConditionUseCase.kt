/*
 * Turns the device's connectivity into a stream of store opening statuses. Each distinct network
 * state either yields an empty status when disconnected or fetches the user's store summary and
 * maps it to a status.
 */
package app.domain.store

import connectivity.StreamConnectivity
import app.core.result.Result
import app.data.store.StoreRepository
import app.coroutines.AppDispatchers
import app.instore.opening.OpeningConditionMapper
import app.stores.GetOpeningConditionsQuery
import app.status2.StoreStatus
import app.user.UserRepository
import de.braletix.app.core.connectivity.NetworkState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class StreamMyStoreOpeningConditionUseCase(
  private val mapConditionDomainModel: OpeningConditionMapper,
  private val storeRepository: StoreRepository,
  private val streamConnectivity: StreamConnectivity,
  private val userRepository: UserRepository,
) {

  /**
   * Looks up the current user's store id first, then uses flatMap to chain that Result into the
   * summary fetch for that id.
   */
  private suspend fun fetchOpeningCondition(): Result<GetOpeningConditionsQuery.OpeningInfo> {
    val storeId = userRepository.getStoreId()
    return storeId.flatMap { id -> storeRepository.fetchStoreSummary(id) }
  }

  fun stream(): Flow<StoreStatus> {
    // distinctUntilChanged drops repeated identical network states, so no refetch happens when the
    // same state is reported again. flowOn moves only this upstream connectivity source to the IO
    // dispatcher.
    val connectivityFlow = streamConnectivity()
      .distinctUntilChanged()
      .flowOn(AppDispatchers.io())

    // The fetch and mapping below run in the collector's context, not on the IO dispatcher set
    // above.
    return flow {
      connectivityFlow.collect { networkState ->
        val status: StoreStatus = if (networkState == NetworkState.DISCONNECTED) {
          // Only DISCONNECTED skips the network call; every other state triggers a fresh fetch.
          StoreStatus.EmptyStatus
        } else {
          val result = fetchOpeningCondition()
          mapConditionDomainModel.mapOpeningCondition(result)
        }
        // One status is emitted for each distinct connectivity value.
        emit(status)
      }
    }
  }
}
