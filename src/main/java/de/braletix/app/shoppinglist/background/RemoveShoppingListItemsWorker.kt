/*
 * Worker that takes a list of item id strings from its input data and, for each id, starts an
 * async fetchItems call on the injected ShoppingListFetcher. It waits for all of these calls
 * inside one coroutineScope and passes them to combineArray. The combined value is turned into the
 * work Result by toRetryWorkResult. Callers build the input with createInputData.
 */
package de.braletix.app.shoppinglist.background

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import app.extensions.getStringArrayOrEmpty
import extensions.combineArray
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import shoppinglist.ShoppingListFetcher
import work2.toRetryWorkResult

class RemoveShoppingListItemsWorker(
    private val removeShoppingListItem: ShoppingListFetcher,
    context: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(context, workerParams) {

    override suspend fun doWork(): Result {
        // runAttemptCount starts at 0, so attempts 0, 1 and 2 run, and the fourth run (count 3)
        // fails without calling the fetcher.
        if (runAttemptCount >= RUN_MAX_WORK) return Result.failure()
        val itemIdEans: Array<String> = inputData.getStringArrayOrEmpty(PARAM_ITEM_IDS)
        // Removes all items in parallel and waits for every result
        val result = coroutineScope {
            // With no ids, no async call is started and combineArray is called with no arguments.
            combineArray(
                *itemIdEans.map { itemEan ->
                    async {
                        removeShoppingListItem.fetchItems(itemEan)
                    }
                }.toTypedArray()
            )
        }
        return result.toRetryWorkResult()
    }

    companion object {
        private const val PARAM_ITEM_IDS = "param_item_ids"
        private const val RUN_MAX_WORK = 3

        /**
         * The key must match the one doWork reads, so input data should be built here.
         */
        fun createInputData(
            itemIds: List<String>
        ): Data = workDataOf(
            PARAM_ITEM_IDS to itemIds.toTypedArray()
        )
    }
}
