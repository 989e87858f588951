/*
 * Holds a store's id and name for one list row and forwards clicks to its listener.
 */
package storelist

data class StoreItemModel(
    val id: String,
    val name: String,
    private val listener: StoreItemListener
) {

    fun notifyClicked() = listener.onStoreClicked(this)

    interface StoreItemListener {
        fun onStoreClicked(model: StoreItemModel)
    }
}
