/*
 * Turns store availability query results into the rows of the availability screen. map always puts
 * one stores row first, built from every availability. It then adds one product row for each
 * product of the selected availability. It returns these rows with the highlighted store and the
 * user-store flag.
 */
package app.availability

import app.availability.AvailabilityItem.ProductItemModel.ProductItemClickListener
import energylabel.EnergyLabelMapper
import app.nearby.query.GetProductListAvailabilityQuery.Product
import app.nearby.query.GetProductListAvailabilityQuery.ProductListAvailability
import app.stock.FillLevelMapper
import store.picker.StoreItemModel.StoreItemClickListener
import store.picker.StoreItemModelMapper

class AvailabilityMapper constructor(
  private val mapStoreListItems: StoreItemModelMapper,
  private val mapEnergyLabel: EnergyLabelMapper
) {

  /**
   * With hideUnit set, the stock text is replaced by an empty string.
   */
  private fun unitText(hideUnit: Boolean, product: Product) =
    if (hideUnit) "" else product.product.fragments.product.stock.text

  fun map(
    availabilities: List<ProductListAvailability>,
    selectedStoreId: String?,
    hideUnit: Boolean,
    storeItemClickListener: StoreItemClickListener,
    productItemClickListener: ProductItemClickListener
  ): AvailabilityBunch {

    val models = mutableListOf<AvailabilityItem>()
    models.add(AvailabilityItem.StoresItemModel(
      mapStoreListItems.mapToModels(availabilities, storeItemClickListener, selectedStoreId)
    ))
    // Falls back to the first availability when no store matches the selection
    val selectedAvailability =
      availabilities.find { it.store.fragments.store.id == selectedStoreId }
        ?: availabilities.getOrNull(0)
    val highlightedAvailability =
      availabilities.find { it.store.fragments.store.id == selectedStoreId }
    // With an empty availabilities list, highlightedStore is null, no product rows are added and
    // isUserStore is false.
    val highlightedStore =
      highlightedAvailability?.store?.fragments?.store
        ?: availabilities.getOrNull(0)?.store?.fragments?.store
    val isUserStore = selectedAvailability?.isUserStore ?: false

    selectedAvailability?.products?.forEach { product ->
      val productId = product.product.fragments.product.id
      val productName = product.product.fragments.product.name

      // For example, a quantity of 3 becomes the text 3x.
      val quantityBought = "${product.quantity}x"
      val productStatus = unitText(hideUnit, product)
      // The colour is derived from the stock status, independent of the stock text shown.
      val stockLevelTextColor = FillLevelMapper.toTextColor(
        product.product.fragments.product.stock.status)

      val imageUrl = product.product.fragments.product.image
      val energyLabelInfo = product.product.fragments.product.infoText

      // The energy label fragment is optional, so a missing one reaches the label mapper as null.
      val energyLabel = mapEnergyLabel.map(
        product.product.fragments.product.energyEfficiencyLabel?.fragments?.energyLabel)

      models.add(AvailabilityItem.ProductItemModel(
        productId, productName,
        quantityBought,
        productStatus,
        stockLevelTextColor,
        imageUrl, energyLabel,
        energyLabelInfo,
        productItemClickListener))
    }

    return AvailabilityBunch(models, highlightedStore, isUserStore)
  }
}
