package productsfound

import app.shoppinglist.R
import ui.bottomsheet.menu.BottomSheetMenuItem

/** The bottom sheet entries of a found product; the view model tells them apart by title. */
object ProductsFoundMenus {
    fun onlineMenu(): List<BottomSheetMenuItem> = listOf(
        item(R.string.shopping_list_menu_uncheck_product),
        item(R.string.shopping_list_menu_product_info),
        item(R.string.shopping_list_menu_buy_online),
        item(R.string.shopping_list_menu_delete),
    )

    fun offlineMenu(): List<BottomSheetMenuItem> = listOf(
        item(R.string.shopping_list_menu_uncheck_product),
        item(R.string.shopping_list_menu_delete),
    )

    private fun item(title: Int) = BottomSheetMenuItem(0, title)
}
