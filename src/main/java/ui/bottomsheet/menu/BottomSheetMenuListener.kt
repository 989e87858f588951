package ui.bottomsheet.menu

import androidx.lifecycle.LiveData

/**
 * The owner of a bottom sheet menu: the items it shows, and what a click on one does.
 */
interface BottomSheetMenuListener {
    val state: LiveData<out BottomSheetMenuState>

    fun onItemClicked(item: BottomSheetMenuItemModel)
}
