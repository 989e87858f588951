package de.braletix.app.data.purchase.db.entity

import androidx.annotation.Keep
import app.graphql.GetPurchasesQuery

/**
 * Purchase group database entity, will store the entire structure of PurchaseGroup types
 */
@Keep
data class PurchaseGroupEntity(
    val id: Int = 0,
    val purchaseGroup: GetPurchasesQuery.PurchaseGroup
)
