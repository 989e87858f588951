/*
 * Holds a list of store sections and a flag for whether a store map exists.
 */
package app.instore.state

import app.content.StoreSection

data class InstoreServicesData(
    val sections: List<StoreSection>,
    val hasStoreMap: Boolean,
)
