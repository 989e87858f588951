/*
 * Keeps purchase groups in a local store, converting GraphQL purchase groups to store entities on
 * save and back on load through the injected mapper.
 */
package app.data.purchase

import app.graphql.GetPurchasesQuery
import app.purchase.PurchaseGroupStore
import app.purchase3.PurchaseGroupMapper

class PurchaseLocalSource(
    private val dao: PurchaseGroupStore,
    private val mapPurchaseGroup: PurchaseGroupMapper,
) {

    fun clear() = dao.clear()

    fun loadPurchases(): List<GetPurchasesQuery.PurchaseGroup> = dao.load().let(mapPurchaseGroup::toGroups)

    fun savePurchases(purchases: List<GetPurchasesQuery.PurchaseGroup>) {
        dao.update(mapPurchaseGroup.toEntities(purchases))
    }
}
