/*
 * Turns the attached listener's menu state into row models for the list, and passes row clicks
 * back to that listener through a throttle.
 */
package ui.bottomsheet.menu

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.extensions.distinct
import app.extensions.mapLiveData
import app.throttle.ThrottledInvoker

class BottomSheetMenuViewModel(
        private val clickFilter: ThrottledInvoker,
        private val mapBottomSheetMenuItems: MenuItemMapper
) : ViewModel(), BottomSheetMenuItemModel.MenuItemClickListener {

    var listener: BottomSheetMenuListener? = null

    // Falls back to a hidden state while no listener is attached
    private val state: LiveData<out BottomSheetMenuState>
        get() = listener?.state ?: MutableLiveData(BottomSheetMenuState.Hidden)

    /**
     * Builds a new chain on each read. The state goes through distinct, then Show becomes models
     * wired to this view model and Hidden becomes an empty list.
     */
    val menuItems: LiveData<List<BottomSheetMenuItemModel>>
        get() = state.distinct().mapLiveData {
            when (it) {
                is BottomSheetMenuState.Show -> mapBottomSheetMenuItems.mapItems(it.items, this)
                BottomSheetMenuState.Hidden -> emptyList()
            }
        }

    override fun onItemClicked(item: BottomSheetMenuItemModel) {
        // A missing listener ends only the lambda, so the click is ignored.
        clickFilter { (listener ?: return@clickFilter).onItemClicked(item) }
    }
}
