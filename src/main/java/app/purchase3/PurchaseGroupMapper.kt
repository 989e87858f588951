/*
 * Maps GraphQL purchase groups to database entities and back, one for one and in the same order,
 * by wrapping and unwrapping the purchaseGroup field.
 */
package app.purchase3

import app.graphql.GetPurchasesQuery
import de.braletix.app.data.purchase.db.entity.PurchaseGroupEntity

class PurchaseGroupMapper() {

    fun toEntities(groups: List<GetPurchasesQuery.PurchaseGroup>): List<PurchaseGroupEntity> {
        return groups.map { group -> PurchaseGroupEntity(purchaseGroup = group) }

    }

    fun toGroups(entities: List<PurchaseGroupEntity>): List<GetPurchasesQuery.PurchaseGroup> {
        return entities.map { entity ->
            entity.purchaseGroup
        }
    }
}
