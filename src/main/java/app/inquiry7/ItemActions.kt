package app.inquiry7

/** Click on the store chip above the shopping list. */
fun interface ItemActions {
    fun onStoreChipClick()
}
