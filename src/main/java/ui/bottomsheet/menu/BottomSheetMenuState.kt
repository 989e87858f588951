package ui.bottomsheet.menu

import app.dialog.ShowableFragment

/**
 * Show carries the items to list. Hidden lists none, and its show is false.
 */
sealed class BottomSheetMenuState : ShowableFragment<BottomSheetMenuFragment> {
    data class Show(val items: List<BottomSheetMenuItem>) : BottomSheetMenuState() {
        override val show: Boolean = true
    }

    object Hidden : BottomSheetMenuState() {
        override val show: Boolean = false
    }
}
