/*
 * Describes toolbar controls as three data classes, each holding a click callback. Toolbar turns
 * each subtype into its own kind of button.
 */
package app.toolbar

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.text.TextWrapper

sealed class ToolbarAction {
    data class IconToolbarAction(
        @DrawableRes
        val icon: Int,
        @StringRes
        val contentDescription: Int,
        val onAction: () -> Unit
    ) : ToolbarAction()

    /**
     * isBadgeVisible defaults to false and is passed on as AnimatedAction's enabled value.
     */
    data class BorderIconAction(
        @DrawableRes
        val icon: Int,
        @StringRes
        val contentDescription: Int,
        val isBadgeVisible: Boolean = false,
        val onAction: () -> Unit
    ) : ToolbarAction()

    data class TextToolbarAction(
        val title: TextWrapper,
        val onAction: () -> Unit
    ) : ToolbarAction()
}
