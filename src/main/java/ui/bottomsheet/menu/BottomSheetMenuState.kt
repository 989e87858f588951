/*
 * Tells whether the menu sheet is shown. Show carries the items to list and returns true from
 * getShow, while Hidden carries none and returns false.
 */
package ui.bottomsheet.menu

import app.dialog.ShowableFragment

sealed class BottomSheetMenuState : ShowableFragment<BottomSheetMenuFragment> {
    data class Show(val items: List<BottomSheetMenuItem>) : BottomSheetMenuState() {
        override fun getShow(): Boolean = true
    }

    object Hidden : BottomSheetMenuState() {
        override fun getShow(): Boolean = false
    }
}
