package app.data.purchase

import app.core.result.Result
import app.extensions.onFailure
import app.graphql.GetPurchasesQuery.Purchase
import app.graphql.GetPurchasesQuery.PurchaseGroup
import de.braletix.app.data.purchase.PurchaseFailure
import logging.Logger

/**
 * The PurchaseRepository retrieves and saves purchases into and from the local source. When it can't find any saved
 * data within its cache, the repository goes on to fetch data from the remote source and saving it locally.
 */
class PurchaseRepository(
    private val local: PurchaseLocalSource,
    private val remote: PurchaseRemoteSource
) {

    /**
     * Use the clear method to clear locally stored data.
     */
    fun clear() = local.clear()

    suspend fun fetchPurchases(): Result<List<PurchaseGroup>> =
        remote.getPurchases().alsoOnSuccess { groupList ->
            local.savePurchases(groupList)
        }

    suspend fun getPurchases(): Result<List<PurchaseGroup>> {
        // An empty cache counts as a miss, so a user with no purchases reaches the remote source
        // on every call.
        local.loadPurchases()
            .let { cachedData ->
                // Return the cache if there are cached data in there
                if (cachedData.isNotEmpty()) return Result.Success(cachedData)
            }

        return fetchPurchases()
            .onFailure { failure ->
                // Fall back to an empty list if the purchases can't be fetched
                Logger.log(failure.toString())
                Result.Success(emptyList<PurchaseGroup>())
            }
    }

    /**
     * Ids are matched across all groups, and if several purchases share an id, the first in group
     * order wins.
     */
    suspend fun findPurchase(id: String): Result<Purchase> {
        local.loadPurchases()
            .flatMap { it.purchases }
            .find { it.id == id }
            ?.let { return Result.Success(it) }

        // A cache miss for one id fetches the full purchase list from remote, not a single item.
        return onPurchaseNotFound(id)
    }

    private suspend fun onPurchaseNotFound(id: String): Result<Purchase> =
        fetchPurchases()
            .flatMap { groupList ->
                groupList
                    .flatMap { it.purchases }
                    .find { it.id == id }
                    ?.let {
                        // An id still absent after the fetch yields
                        // PurchaseFailure.GetPurchaseDetail.
                        Result.Success(it)
                    } ?: Result.Error(PurchaseFailure.GetPurchaseDetail)
            }
            .onFailure { Result.Error(PurchaseFailure.GetPurchaseDetail) }
}
