package app.legitimacy

import app.legitimacy.res.LegitimacyStrings
import de.braletix.app.R
import ui.bottomsheet.menu.BottomSheetMenuItem

/** The attachment menu: take a photo ([LegitimacyStrings.backTitle]) or pick a file. */
internal object AttachmentMenuFactory {
    fun menuItems() = listOf(
        BottomSheetMenuItem(R.drawable.ic_camera_grey300_116dp, LegitimacyStrings.backTitle),
        BottomSheetMenuItem(R.drawable.document, LegitimacyStrings.openTitle)
    )
}
