/*
 * Pairs one product from the product query with one full store record.
 */
package app.instore.state

import app.graphql.GetProductQuery
import app.stores.GetFullStoreQuery

data class MineVikData(
    val product: GetProductQuery.Product,
    val store: GetFullStoreQuery.Store,
)
