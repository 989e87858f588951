/*
 * Copies each menu entry, in order, into a row model with the same icon and title, and attaches
 * the one given click listener to every row.
 */
package ui.bottomsheet.menu

class MenuItemMapper {

    fun mapItems(
            items: List<BottomSheetMenuItem>,
            listener: BottomSheetMenuItemModel.MenuItemClickListener
    ): List<BottomSheetMenuItemModel> {
        return items.map {
            BottomSheetMenuItemModel(
                    drawableStart = it.drawableStart,
                    title = it.title,
                    listener = listener
            )
        }
    }
}
