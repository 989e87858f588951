package app.inquiry7

import app.analytics6.shoppingListPageEvent
import app.core.result.Result as Result2
import app.nearby.query.GetShoppingListQuery
import kotlinx.coroutines.CoroutineScope

class ShoppingListViewModel {
    class MarkAsDeletedUpdater(
        private val items: List<GetShoppingListQuery.Item?>,
    ) : MutableList<String>.() -> Unit {
        /**
         * Removes, in place, every entry the predicate built from items matches. Entries it does
         * not match stay marked as deleted.
         */
        override fun invoke(updateMarkedAsDeleted: MutableList<String>) {
            updateMarkedAsDeleted.removeAll(ContainsIdPredicate(items))
        }
    }

    class TrackScreenCoroutine(
        private val viewModel: ShoppingListViewModel
    ) : suspend CoroutineScope.() -> Result2<String> {
        /**
         * The scope is not used. The fetched result, failure included, is passed back unchanged.
         */
        override suspend fun invoke(scope: CoroutineScope): Result2<String> {
            return viewModel.getStoreId.fetchUserId()
        }
    }

    class TrackScreenAction(
        private val viewModel: ShoppingListViewModel
    ) : Function1<String, Unit> {
        override fun invoke(pageName: String) {
            viewModel.tracker.track(shoppingListPageEvent(pageName))
        }
    }
}
