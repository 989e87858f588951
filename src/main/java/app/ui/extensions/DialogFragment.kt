/*
 * Sets a dialog window's width to two thirds of the screen on tablets and to full width otherwise,
 * with the height fitting the content.
 */
package app.ui.extensions

import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.display.ScreenType

fun DialogFragment.setDialogWidth(screenType: ScreenType) {
    // Returns without any change when the dialog or its window doesn't exist yet.
    val window = dialog?.window ?: return
    // On a tablet 1600 px wide, the width is (1600 × 0.66).toInt() = 1056.
    val width = if (screenType.isTablet) {
        (getScreenWidth(window.context) * 0.66f).toInt()
    } else {
        ViewGroup.LayoutParams.MATCH_PARENT
    }
    window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
}
