/*
 * Picks the store hint for a list of stores. If the customer card is active, it returns the global
 * hint straight away. Otherwise it compares the user's saved store id with the ids of the given
 * stores. A match also yields the global hint. With no match, it loads that store and wraps its
 * long name in a name hint.
 */
package app.loyalty3

import app.content.Store
import app.core.result.Result
import app.core.result.Result.Success
import app.data.store.StoreRepository
import store.StoreSelection as StoreHint
import store.StoreSelection.GlobalStoreHint
import store.StoreSelection.StoreHint as StoreNameHint
import app.user.UserRepository
import loyalty.LoyaltyRepository

class CheckStoreHintUseCase(
  private val loyaltyRepository: LoyaltyRepository,
  private val storeRepository: StoreRepository,
  private val userRepository: UserRepository,
) {

  suspend operator fun invoke(
    stores: List<Store>,
  ): Result<StoreHint> = loyaltyRepository
    .isCustomerCardActive()
    .flatMap { isCustomerCardActive ->
      if (isCustomerCardActive) {
        Success<StoreHint>(GlobalStoreHint)
      } else {
        getHintForStore(stores)
      }
    }

  // The store name hint is only shown when the user's store is not among the given stores.
  private suspend fun getHintForStore(
    stores: List<Store>,
  ): Result<StoreHint> {
    val storeIdResult = userRepository.getStoreId()
    return storeIdResult.flatMap { storeId ->
      when (stores.any { it.id == storeId }) {
        true -> Success(GlobalStoreHint)
        else -> showStoreHint(storeId)
      }
    }
  }

  /**
   * Fetches the full store record just to read its long name for the hint.
   */
  private suspend fun showStoreHint(storeId: String): Result<StoreHint> =
    storeRepository
      .getFullStore(storeId)
      .map { store -> StoreNameHint(store.longName) }
}
