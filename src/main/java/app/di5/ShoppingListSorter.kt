/*
 * Sorts shopping-list items into a new list by the floor of each product's first location, then by
 * aisle number, then by product name. Floors are remapped first so that ground and upper floors
 * come before negative ones, and any missing key sorts last through nullsLast.
 */
package app.di5

import app.nearby.query.GetShoppingListQuery

class ShoppingListSorter {

    // Values 0..5 keep their order; -5..-1 are moved behind them, anything else becomes null.
    private fun scaleForSort(value: Int): Int? = when {
        value == 0 || value in positiveRange -> value
        // This maps -1 to 10 and -5 to 50, so every negative floor sorts after 5. For example,
        // floors -2, 3 and 0 become 20, 3 and 0 and are ordered 0, 3, -2.
        value in negativeRange -> value * -10
        else -> null
    }

    /**
     * This is inner so it can call scaleForSort. An item with no product, location or floor, or
     * with a floor outside -5..5, gets null and goes last.
     */
    private inner class ValueComparator(private val comparator: Comparator<Int?>) : Comparator<GetShoppingListQuery.Item> {
        override fun compare(o1: GetShoppingListQuery.Item, o2: GetShoppingListQuery.Item): Int {
            return comparator.compare(
                o1.shoppingListData?.fragments?.product?.locations?.firstOrNull()?.floorNumber?.let { scaleForSort(it) },
                o2.shoppingListData?.fragments?.product?.locations?.firstOrNull()?.floorNumber?.let { scaleForSort(it) }
            )
        }
    }

    private class PriceComparator(private val comparator: Comparator<Int?>) : Comparator<GetShoppingListQuery.Item> {
        override fun compare(o1: GetShoppingListQuery.Item, o2: GetShoppingListQuery.Item): Int {
            return comparator.compare(
                o1.shoppingListData?.fragments?.product?.locations?.firstOrNull()?.aisleNumber,
                o2.shoppingListData?.fragments?.product?.locations?.firstOrNull()?.aisleNumber
            )
        }
    }

    private class NameComparator(private val comparator: Comparator<String?>) : Comparator<GetShoppingListQuery.Item> {
        override fun compare(o1: GetShoppingListQuery.Item, o2: GetShoppingListQuery.Item): Int {
            return comparator.compare(o1.shoppingListData?.fragments?.product?.name, o2.shoppingListData?.fragments?.product?.name)
        }
    }

    private fun valueComparator() = ValueComparator(nullsLast(naturalOrder()))
    private fun priceComparator() = PriceComparator(nullsLast(naturalOrder()))
    private fun nameComparator() = NameComparator(nullsLast(naturalOrder()))

    /**
     * sortedWith is stable and does not change the input list, so items tied on all three keys
     * keep their input order.
     */
    fun sortItems(items: List<GetShoppingListQuery.Item>): List<GetShoppingListQuery.Item> = items.sortedWith(
        valueComparator()
            .then(priceComparator())
            .then(nameComparator())
    )

    private companion object {
        private val positiveRange: IntRange = 1..5
        private val negativeRange: IntRange = -5..-1
    }
}
