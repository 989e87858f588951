/*
 * A checkbox used as a favourite marker whose checked state is not flipped by clicks. Its icon,
 * chosen by a size attribute, sits on the right, and the layout editor preview gets an extra
 * background.
 */
package de.braletix.app.style.ui.favorite

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import androidx.annotation.DrawableRes
import com.google.android.material.checkbox.MaterialCheckBox
import di.CatchViewDrawables
import di.StyleableIds
import app.ui.extensions.ResourceHelper

class FavorizationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : MaterialCheckBox(context, attrs, defStyleAttr) {
    /**
     * Left empty so a click leaves the checked state unchanged; it changes only through
     * setChecked.
     */
    override fun toggle() {}

    @SuppressLint("MissingKeepAnnotation")
    private enum class IconSize(@DrawableRes val iconRes: Int) {
        Medium(CatchViewDrawables.iconMedium),
        Small(CatchViewDrawables.iconSmall);
    }

    init {
        if (attrs != null) {
            val ta =
                context.obtainStyledAttributes(attrs, StyleableIds.FavorizationView, 0, 0)
            // The size attribute is an index into IconSize order: 0 or unset gives Medium, 1 gives
            // Small. The icon goes in the right-hand slot.
            setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                IconSize.values()[ta.getInt(
                    StyleableIds.favorizationIconSize, 0
                )].iconRes,
                0
            )
            // The typed array is released only after its value has been read.
            ta.recycle()
        }
        if (isInEditMode) {
            // Background shown only in the layout editor preview
            background =
                ResourceHelper.getDrawable(context, CatchViewDrawables.defaultBackground)
        }
    }
}
