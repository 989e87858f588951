/*
 * Decides whether to prompt for a Play Store rating by combining four checks: enough pinboard
 * items, enough product entries in the shopping list for the user's store, a permission flag from
 * the rating repository, and a stored rating count equal to a threshold. shouldShowRating runs all
 * four as parallel coroutines and ORs the results. In the two data checks, an error is logged and
 * treated as false.
 */
package app.di3

import app.extensions.filter as filterValues
import app.extensions.firstAsResult
import app.extensions.getBooleanOrFalse
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import logging.Logger
import app.pinboard.di.PinboardRepository
import app.data.rating.PlayStoreRatingRepository
import app.data.shopping.ShoppingListRepository
import app.user.UserRepository

class ShouldShowPlayStoreRatingUseCase(
    private val playStoreRatingRepository: PlayStoreRatingRepository,
    private val userRepository: UserRepository,
    private val shoppingListRepository: ShoppingListRepository,
    private val pinboardRepository: PinboardRepository,
) {

    private suspend fun checkPinboardCondition(): Boolean {
        // With MIN_PINBOARD_ITEMS at 5, a pinboard with 4 items gives false and one with 5 gives
        // true.
        return pinboardRepository.getPinboard(DEFAULT_PINBOARD_ID)
            .map { it.items.size >= MIN_PINBOARD_ITEMS }
            .alsoOnError { Logger.sink.log(it.toString()) }
            .getBooleanOrFalse()
    }

    private suspend fun checkShoppingListCondition(): Boolean {
        // The store id feeds the stream, and only its first emission is used. Entries without a
        // product fragment are filtered out before counting, so 2 products plus any number of
        // other entries give false.
        return userRepository.getStoreId()
            .flatMap {
                shoppingListRepository.streamShoppingList(storeId = it).firstAsResult()
            }
            .filterValues { it.shoppingListData?.fragments?.product != null }
            .map { it.size >= MIN_SHOPPING_LIST_PRODUCTS }
            .alsoOnError { Logger.sink.log(it.toString()) }
            .getBooleanOrFalse()
    }

    private fun isPlayStoreRatingAllowed(): Boolean = playStoreRatingRepository.isRatingAllowed()

    private fun isRatingCountFive(): Boolean = playStoreRatingRepository.ratingCount() == RATING_COUNT_THRESHOLD

    // The rating prompt is shown as soon as any one of the conditions holds.
    suspend fun shouldShowRating(): Boolean = coroutineScope {
        val conditions = listOf(
            async { checkShoppingListCondition() },
            async { checkPinboardCondition() },
            async { isPlayStoreRatingAllowed() },
            async { isRatingCountFive() }
        )

        // awaitAll waits for every check to finish, so an early true does not cancel or skip the
        // others.
        conditions.awaitAll().any { it }
    }

    private companion object {
        const val DEFAULT_PINBOARD_ID = "00000000-0000-0000-0000-000000000000"
        const val MIN_PINBOARD_ITEMS = 5
        const val MIN_SHOPPING_LIST_PRODUCTS = 3
        const val RATING_COUNT_THRESHOLD = 5
    }
}
