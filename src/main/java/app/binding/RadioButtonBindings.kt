/*
 * Colors a radio button's tint and its text from separate checked and unchecked color resources.
 */
@file:JvmName("RadioButtonBindings")

package app.binding

import android.widget.RadioButton
import app.ui.extensions.getColorCompat
import app.ui.extensions.getColorStateListCompat
import di.ColorIds

fun RadioButton.setCheckedStyle(checked: Boolean) {
    val buttonTint = if (checked) {
        getColorStateListCompat(ColorIds.checkedButtonTint)
    } else {
        getColorStateListCompat(ColorIds.uncheckedButtonTint)
    }
    // Despite its name, this holds a resolved color value rather than a resource id, which is what
    // setTextColor expects.
    val textColorResId = if (checked) {
        getColorCompat(ColorIds.checkedTextColor)
    } else {
        getColorCompat(ColorIds.uncheckedTextColor)
    }
    setTextColor(textColorResId)
    buttonTintList = buttonTint
}
