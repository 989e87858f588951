/*
 * Turns availability query results into StoreItemModel rows for the picker, one row per result and
 * in the same order. Each row's selection icon and text follow whether it is the user's store, and
 * its availability icon follows whether the store is completely available. Highlighting follows
 * the focused store id or, without one, the list position.
 */
package store.picker

import app.nearby.query.GetProductListAvailabilityQuery
import app.di.shopping.StoreItemResources
import app.di.shopping.StoreSelectionIcons
import app.imaging.ImageSource
import app.text.TextWrapper

class StoreItemModelMapper {
    companion object

    private fun createAvailabilityIcon(isAvailable: Boolean): ImageSource.Resource {
        val drawable = if (isAvailable) StoreSelectionIcons.AVAILABLE_ICON else StoreSelectionIcons.UNAVAILABLE_ICON
        return ImageSource.Resource(drawable)
    }

    private fun createSelectionIcon(isSelected: Boolean): Int? =
        if (isSelected) StoreSelectionIcons.SELECTION_ICON else null

    private fun createSelectionText(isSelected: Boolean) =
        TextWrapper(
            if (isSelected) {
                StoreItemResources.SELECTED
            } else {
                StoreItemResources.UNSELECTED
            }
        )

    fun mapToModels(
        productListAvailabilityList: List<GetProductListAvailabilityQuery.ProductListAvailability>,
        storeItemClickListener: StoreItemModel.StoreItemClickListener,
        focusedStoreId: String?
    ): List<StoreItemModel> = productListAvailabilityList.mapIndexed { index, productListAvailability ->
        StoreItemModel(
            // Without a focused store, the first entry is highlighted
            isHighlighted = focusedStoreId?.let {
                // Example: with focused id "b" and stores a, b, c, only b is highlighted; an id
                // that matches no store highlights none.
                it == productListAvailability.store.fragments.store.id
            } ?: (index == 0),
            storeId = productListAvailability.store.fragments.store.id,
            storeName = productListAvailability.store.fragments.store.name,
            isUserStore = productListAvailability.isUserStore,
            storeSelectionStateText = createSelectionText(productListAvailability.isUserStore),
            availabilityStateIcon = createAvailabilityIcon(productListAvailability.availabilityInfo.isCompletelyAvailable),
            description = productListAvailability.availabilityInfo.description,
            storeSelectionStateIcon = createSelectionIcon(productListAvailability.isUserStore) ?: 0,
            storeItemClickListener = storeItemClickListener
        )
    }
}
