/*
 * Describes one store row in the picker, carrying prebuilt icons, texts and flags for binding;
 * clicking the row routes the item itself back to whoever supplied the listener.
 */
package store.picker

import app.imaging.ImageSource
import app.text.TextWrapper

data class StoreItemModel(
    val availabilityStateIcon: ImageSource,
    val description: String,
    val isHighlighted: Boolean,
    val isUserStore: Boolean,
    val storeId: String,
    val storeName: String,
    val storeSelectionStateIcon: Int?,
    val storeSelectionStateText: TextWrapper,
    private val storeItemClickListener: StoreItemClickListener
) {
    fun onClick() {
        storeItemClickListener.onStoreItemClick(this)
    }

    interface StoreItemClickListener {
        fun onStoreItemClick(item: StoreItemModel)
    }
}
