package app.injection

import app.di12.BadgeStyle
import de.braletix.app.R
import ui.bottomsheet.menu.BottomSheetMenuItem

/** The bottom sheet entries of an added care plan topic. */
object CarePlanTopicMenu {
    fun menuItems(): List<BottomSheetMenuItem> = listOf(BottomSheetMenuItem(R.drawable.ic_menu_delete, BadgeStyle.REMOVE))
}
