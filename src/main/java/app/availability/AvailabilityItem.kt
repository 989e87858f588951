/*
 * Row models for the availability list: one subtype holds the store carousel, the other one
 * product, which forwards its clicks to a listener given at construction.
 */
package app.availability

import energylabel.EnergyLabel
import store.picker.StoreItemModel

sealed class AvailabilityItem {

  data class StoresItemModel(
    val stores: List<StoreItemModel>
  ) : AvailabilityItem()

  data class ProductItemModel(
    val id: String,
    val name: String,
    var quantity: String,
    val quantityText: String,
    val quantityTextColor: Int?,
    val imageUrl: String?,
    val energyLabel: EnergyLabel?,
    val infoText: String?,
    private val productItemClickListener: ProductItemClickListener
  ) : AvailabilityItem() {

    /**
     * Computed once at construction; the JVM getter is named hasInfoText rather than
     * getHasInfoText.
     */
    @get:JvmName("hasInfoText")
    val hasInfoText: Boolean = infoText != null

    fun onItemClick() {
      productItemClickListener.onProductClick(this)
    }

    interface ProductItemClickListener {
      fun onProductClick(item: ProductItemModel)
    }
  }
}
