/*
 * A menu row model that carries the resource ids shown in its row and reports clicks on itself to
 * an optional listener, doing nothing when none is set.
 */
package ui.bottomsheet.menu

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class BottomSheetMenuItemModel(
        @DrawableRes val drawableStart: Int,
        @StringRes val title: Int,
        private val listener: MenuItemClickListener?
) {
    fun onClick() {
        (listener ?: return).onItemClicked(this)
    }

    interface MenuItemClickListener {
        fun onItemClicked(item: BottomSheetMenuItemModel)
    }
}
