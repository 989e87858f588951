/*
 * Builds the ordered row models for the shopping list from query items. Unchecked products are
 * mapped first. Only if at least one exists do the store chip go in at index 0 and up to two hints
 * after it, giving the order chip, stock hint, icon hint, products. The stock hint needs a
 * connected network and at least one shown product whose fill level is EMPTY or LOW.
 */
package app.shoppinglist.items

import app.content.EnergyLabel
import app.di.shopping.StoreItemResources
import app.di.shopping.StoreSelectionIcons
import energylabel.EnergyLabelMapper
import app.inquiry7.ItemActions
import app.inquiry7.ShoppingListCallbacks
import app.nearby.query.GetShoppingListQuery
import app.shoppinglist.items.ListItemModel.HintItemModel
import app.shoppinglist.items.ListItemModel.ProductItemModel
import app.shoppinglist.items.ListItemModel.StoreChipItemModel
import app.stock.FillLevelMapper
import app.stores.GetFullStoreQuery
import app.text.TextWrapper
import de.braletix.app.core.connectivity.NetworkState
import de.braletix.app.data.graphql.type.FillLevel
import de.braletix.app.style.ui.hint.HintView

/**
 * mapEnergyLabel is used only by toProductItem, to turn each product's energy label fragment into
 * the row's label.
 */
class ProductItemsMapper constructor(private val mapEnergyLabel: EnergyLabelMapper) {
    //builds mobile bind items from network bind items
    fun buildListItems(
        chipClickListener: ItemActions,
        connectivityState: NetworkState,
        doesShowButton: Boolean,
        hintClickListener: HintView.HintData.Listener,
        iconHintVisible: Boolean,
        buttonHintVisible: Boolean,
        items: List<GetShoppingListQuery.Item>,
        productActionListener: ShoppingListCallbacks,
        store: GetFullStoreQuery.Store
    ): List<ListItemModel> {
        // Order matters: the chip and hints go in at fixed indexes, which assume this list holds
        // only product rows when addStoreChip runs and the chip at index 0 when addHintItems runs.
        val listItems: MutableList<ListItemModel> = ArrayList()

        addProductItems(items, connectivityState, productActionListener, listItems)
        // With no unchecked products the result is empty: no chip and no hint, even if
        // iconHintVisible is true.
        if (listItems.isNotEmpty()) {
            addStoreChip(store, listItems, chipClickListener)
            addHintItems(
                connectivityState,
                doesShowButton,
                hintClickListener,
                iconHintVisible,
                buttonHintVisible,
                items,
                listItems
            )
        }
        return listItems
    }

    private fun addHintItems(
        connectivityState: NetworkState,
        doesShowButton: Boolean,
        hintClickListener: HintView.HintData.Listener,
        iconHintVisible: Boolean,
        buttonHintVisible: Boolean,
        data: List<GetShoppingListQuery.Item>,
        items: MutableList<ListItemModel>
    ) {
        // items here is the row list, so only unchecked products that became rows are checked for
        // stock; a checked product with LOW stock raises no hint.
        val productItems = extractProductNames(items)
        val query = data.mapNotNull { it.shoppingListData?.fragments?.product }
        val productsInList = query.filter { productItems.contains(it.id) }
        val hasEmptyStockProduct =
            productsInList.any { it.stock.status == FillLevel.EMPTY }
        val hasLowStockProduct =
            productsInList.any { it.stock.status == FillLevel.LOW }
        val stockHintVisible = hasEmptyStockProduct || hasLowStockProduct

        // Add hint items based on conditions
        var insertionIndex = 1
        // The stock hint is added only when connected; offline, insertionIndex stays 1 and the
        // icon hint goes straight after the chip.
        if (stockHintVisible && connectivityState === NetworkState.CONNECTED) {
            // The left button appears only when doesShowButton and buttonHintVisible are both
            // true; otherwise the hint has no button.
            val leftButtonConfig: TextWrapper?
            if (doesShowButton && buttonHintVisible) {
                leftButtonConfig = TextWrapper(StoreSelectionIcons.LOCATION)
            } else {
                leftButtonConfig = null
            }

            // isVisible is always true here, because this branch requires stockHintVisible.
            val hintItem = HintItemModel(
                HintView.HintData(
                    leftButtonConfig,
                    isVisible = stockHintVisible,
                    message = createHintMessage(hasEmptyStockProduct),
                    style = HintView.HintStyle.BLUE,
                    smallIcon = HintView.SmallIcon.LogoIcon,
                    listener = hintClickListener
                )
            )
            // Index 1 is right after the chip; bumping insertionIndex to 2 keeps the icon hint
            // below the stock hint.
            items.add(1, hintItem)
            insertionIndex++
        }

        // The icon hint ignores connectivity and stock.
        if (iconHintVisible) {
            val iconHintItem = HintItemModel(
                HintView.HintData(
                    icon = StoreItemResources.HINT_ICON,
                    isVisible = iconHintVisible,
                    message = TextWrapper(StoreSelectionIcons.ICON_HINT),
                    style = HintView.HintStyle.ORANGE,
                    smallIcon = HintView.SmallIcon.LogoIcon,
                    listener = hintClickListener
                )
            )
            items.add(insertionIndex, iconHintItem)
        }
    }

    private fun addProductItems(
        data: List<GetShoppingListQuery.Item>,
        connectivityState: NetworkState,
        productActionListener: ShoppingListCallbacks,
        items: MutableList<ListItemModel>
    ) {
        // toProductItem returns null when the item has no product fragment; the is check drops
        // those along with checked items and keeps query order.
        data.forEach {
            val item =
                toProductItem(it, connectivityState, productActionListener)
            if (item is ProductItemModel
                && !item.shoppingListItem.isChecked
            ) {
                items.add(item)
            }
        }
    }

    private fun addStoreChip(
        storeDetails: GetFullStoreQuery.Store,
        items: MutableList<ListItemModel>,
        chipClickListener: ItemActions
    ) {
        val storeChipItem = StoreChipItemModel(storeDetails.longName, chipClickListener)
        // Inserting at 0 shifts every product row down by one.
        items.add(0, storeChipItem)
    }

    /**
     * An empty product wins: with one EMPTY and one LOW product, the empty stock message is
     * chosen.
     */
    private fun createHintMessage(hasEmptyStockProduct: Boolean): TextWrapper {
        return if (hasEmptyStockProduct) {
            TextWrapper(StoreSelectionIcons.EMPTY_STOCK_HINT)
        } else {
            TextWrapper(StoreSelectionIcons.LOW_STOCK_HINT)
        }
    }

    /**
     * Returns the id of each product row and skips chip and hint rows.
     */
    private fun extractProductNames(items: List<ListItemModel>): List<String> =
        items.filterIsInstance<ProductItemModel>().map { it.id }

    //Converts a network bind item into a single product item in the list
    internal fun toProductItem(
        item: GetShoppingListQuery.Item,
        connectivityState: NetworkState,
        quantityUpdater: ShoppingListCallbacks
    ): ListItemModel? {
        // Null when shoppingListData, its fragments or product is null; the method then returns
        // null.
        val singleItem = item.shoppingListData?.fragments?.product
        if (singleItem != null) {
            val energyLabel: EnergyLabel? =
                singleItem.energyEfficiencyLabel?.fragments?.energyLabel
            // quantity is the item's quantity as text, and availability shows only if connected at
            // mapping time. The query item is kept as shoppingListItem, so the quantity methods
            // can copy it.
            return ProductItemModel(
                singleItem.id,
                singleItem.name,
                item.quantity.toString(),
                singleItem.stock.text,
                FillLevelMapper.toTextColor(singleItem.stock.status),
                singleItem.image,
                connectivityState === NetworkState.CONNECTED,
                item,
                mapEnergyLabel.map(energyLabel),
                singleItem.infoText,
                quantityUpdater
            )
        }
        return null
    }
}
