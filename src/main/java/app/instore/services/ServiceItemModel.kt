/*
 * Two kinds of row for the services list: a service card with its map and location details, and an
 * all-services entry. Each row holds its own listener and forwards clicks to it, and the card
 * passes itself along.
 */
package app.instore.services

import app.content.StoreSection

sealed class ServiceItemModel {
    data class InstoreServiceItemModel(
        val id: String,
        val imageUrl: String,
        val name: String,
        val hasStoreMap: Boolean,
        val location: StoreSection.Location?,
        val listener: ItemClickListener
    ): ServiceItemModel() {
        fun notifyClicked() = listener.onItemClick(this)

        interface ItemClickListener {
            fun onItemClick(item: InstoreServiceItemModel)
        }
    }

    data class AllServicesItemModel(
        val listener: AllServicesListener
    ): ServiceItemModel() {
        fun onClick() = listener.onAllServicesClick()

        interface AllServicesListener {
            fun onAllServicesClick()
        }
    }
}
